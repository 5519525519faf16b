/*
 * Turns a HearingQuery into the selection, arguments and sort order of a content-resolver query
 * for the planning list's pages, and maps each result row to a group. displayCondition 3 takes
 * periods unfiltered and reads the period id and name. Any other value filters categories by
 * digest_rate_kbn and reads the category id and name. Both paths sort by disp_order and read the
 * same image and line columns.
 */
package common.app.data.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import app.core.hearing.entity.HearingQuery;
import net.Zenrorex.dto.dandori.DandoriListLargeGroupDto;

/**
 * The pages of the planning list: the periods (displayCondition 3, table dandori_period) or the
 * categories of the list kind (table dandori_category), each with its header article.
 */
public final class DandoriDao {
    /** Every column: the two tables name their key and name columns apart. */
    public static final String[] PROJECTION = null;

    public final ContentResolver resolver;

    public DandoriDao(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * selection and selectionArgs have to agree: both are null for periods, otherwise there is one
     * placeholder and one argument. For example, digestRateKbn 2 gives digest_rate_kbn=? with
     * {"2"}.
     */
    public String selection(HearingQuery config) {
        return config.displayCondition == 3 ? null : "digest_rate_kbn=?";
    }

    public String[] selectionArgs(HearingQuery config) {
        return config.displayCondition == 3 ? null : new String[]{String.valueOf(config.digestRateKbn)};
    }

    public String sortOrder(HearingQuery config) {
        return "disp_order ASC";
    }

    /**
     * Reads only the cursor's current row without moving it. A column missing from the result
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public DandoriListLargeGroupDto readLargeGroup(Cursor cursor, HearingQuery config) {
        final DandoriListLargeGroupDto group = new DandoriListLargeGroupDto();
        // Only one of the two id fields is set for each group and the other keeps its default, so
        // groupType records which one holds the key.
        group.groupType = config.displayCondition;
        if (config.displayCondition == 3) {
            group.dandoriPeriodNmId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_period_nm_id"));
            group.dandoriGroupNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_period_nm"));
        } else {
            group.dandoriCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_category_id"));
            group.dandoriGroupNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_category_nm"));
        }
        group.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));
        group.line1 = cursor.getString(cursor.getColumnIndexOrThrow("line1"));
        group.line2 = cursor.getString(cursor.getColumnIndexOrThrow("line2"));
        return group;
    }
}
