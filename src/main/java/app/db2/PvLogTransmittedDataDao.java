/*
 * Describes the transmitted_data table behind PvLogContentProvider: its URI, its column projection
 * and a static mapper from a cursor row to PvLogTransmittedDataDto. The constructor only passes
 * the Context to BaseDao. Callers therefore query through the inherited resolver, for example
 * queryCount with transmittedDataUri, and map the rows with toPvLogDto.
 */
package app.db2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import net.Zenrorex.ds.provider.PvLogContentProvider;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;

public final class PvLogTransmittedDataDao extends BaseDao {

    /**
     * Resolves to CONTENT_URI with the path segment transmitted_data appended.
     */
    public static final Uri transmittedDataUri =
        Uri.withAppendedPath(PvLogContentProvider.CONTENT_URI, "transmitted_data");

    /**
     * screenId is camel case while the other names are snake case. The mapper reads columns by
     * these exact names, so renaming a column means changing both places.
     */
    public static final String[] transmittedDataColumns = new String[] { "_id", "screenId", "member_id", "han_cd", "cluster_id",
            "view_time", "shoninzu_flg", "client_cd", "gyoshu_cd", "product_cd", "report_plus_cluster", "fs_code",
            "screen_transition_id", "product_cluster_cd", "pattern_ichioshi", "switch_report_plus" };

    /**
     * A stored view_time of 0 becomes null, through getTimestamp. screenId is read as an int, and
     * every other column is read as a string, including the flag columns.
     */
    public static PvLogTransmittedDataDto toPvLogDto(Cursor cursor) {
        PvLogTransmittedDataDto dto = new PvLogTransmittedDataDto();
        // getColumnIndex returns -1 for a column that is not in the projection, so the cursor must
        // include every name read below.
        dto._id = cursor.getLong(cursor.getColumnIndex("_id"));
        dto.screenId = cursor.getInt(cursor.getColumnIndex("screenId"));
        dto.memberId = cursor.getString(cursor.getColumnIndex("member_id"));
        dto.hanCd = cursor.getString(cursor.getColumnIndex("han_cd"));
        dto.clusterId = cursor.getString(cursor.getColumnIndex("cluster_id"));
        dto.viewTime = getTimestamp(cursor, "view_time");
        dto.shoninzuFlg = cursor.getString(cursor.getColumnIndex("shoninzu_flg"));
        dto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"));
        dto.gyoshuCd = cursor.getString(cursor.getColumnIndex("gyoshu_cd"));
        dto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"));
        dto.reportPlusCluster = cursor.getString(cursor.getColumnIndex("report_plus_cluster"));
        // Field names differ from their columns here: fs_code fills fsCD, and screen_transition_id
        // fills screenTransitionID.
        dto.fsCD = cursor.getString(cursor.getColumnIndex("fs_code"));
        dto.screenTransitionID = cursor.getString(cursor.getColumnIndex("screen_transition_id"));
        dto.productClusterCD = cursor.getString(cursor.getColumnIndex("product_cluster_cd"));
        dto.patternIchioshi = cursor.getString(cursor.getColumnIndex("pattern_ichioshi"));
        dto.switchReportPlus = cursor.getString(cursor.getColumnIndex("switch_report_plus"));
        return dto;
    }

    public PvLogTransmittedDataDao(Context context) {
        super(context);
    }

}
