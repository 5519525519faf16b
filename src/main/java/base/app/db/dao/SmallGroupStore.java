package base.app.db.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.core.hearing.entity.HearingQuery;
import net.Zenrorex.dto.dandori.DandoriListSmallGroupDto;

/**
 * The small groups of a planning list page with their articles (table dandori_small_article): on
 * a category page (displayCondition 3) one group per period of the category, on a period page one
 * group per category of the period.
 */
public final class SmallGroupStore {
    public static final String[] PROJECTION = {"dandori_category_id", "dandori_period_nm_id", "title", "sub_title",
            "initial_content", "continuation_content", "content_image_file_path"};

    public final ContentResolver contentResolver;

    public SmallGroupStore(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public String buildSelection(HearingQuery query) {
        return query.displayCondition == 3 ? "dandori_category_id=?" : "dandori_period_nm_id=?";
    }

    public String[] buildSelectionArgs(HearingQuery query, int id) {
        return new String[]{String.valueOf(id)};
    }

    public String buildSortOrder(HearingQuery query) {
        return "disp_order ASC";
    }

    public DandoriListSmallGroupDto readSmallGroup(Cursor cursor, HearingQuery query) {
        final DandoriListSmallGroupDto group = new DandoriListSmallGroupDto();
        group.groupType = query.displayCondition;
        group.dandoriCategoryId = cursor.getInt(0);
        group.dandoriPeriodNmId = cursor.getInt(1);
        group.title = cursor.getString(2);
        group.subTitle = cursor.getString(3);
        group.initialContent = cursor.getString(4);
        group.continuationContent = cursor.getString(5);
        group.contentImageFilePath = cursor.getString(6);
        group.dandoriList = new ArrayList<>();
        return group;
    }
}
