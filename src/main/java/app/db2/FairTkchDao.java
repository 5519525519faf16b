/*
 * Seeds the fair_tkch table from a bundled CSV asset when the database is created, and reads the
 * table back through ZexyContentProvider. onCreate passes the asset path and the static
 * fairTkchCsvSpec to AppUtils.loadAssetIntoTable. findFairTkchByCategory queries the rows of one
 * category that have the display flag set, orders them by disp_order and maps each row with
 * toFairTkchDto. onUpgrade does nothing.
 */
package app.db2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.EntityAdapter;
import app.db.BoolStrings;
import app.db.DatabaseMigration;
import app.util2.AppUtils;

import java.util.ArrayList;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.FairTkchDto;

public final class FairTkchDao extends BaseDao implements DatabaseMigration {

    public static final EntityAdapter fairTkchCsvSpec = new EntityAdapter(8);

    /**
     * The single placeholder takes the category code, and only rows whose ref_function_disp_flg
     * equals BoolStrings.TRUE_STRING pass.
     */
    public static final String fairTkchSelection = "fair_tkch_ctgr_m_cd=? AND ref_function_disp_flg=" + BoolStrings.TRUE_STRING;

    public static final String[] fairTkchColumns = new String[] { "_id", "fair_tkch_cd",
            "fair_tkch_ctgr_m_cd", "fair_tkch_nm", "fair_tkch_outline", "ref_function_disp_flg", "etc_flg",
            "disp_order", };

    public static FairTkchDto toFairTkchDto(Cursor cursor) {
        FairTkchDto dto = new FairTkchDto();
        dto._id = cursor.getLong(cursor.getColumnIndex("_id"));
        dto.fairTkchCd = cursor.getString(cursor.getColumnIndex("fair_tkch_cd"));
        dto.fairTkchCtgrMCd = cursor.getString(cursor.getColumnIndex("fair_tkch_ctgr_m_cd"));
        dto.fairTkchNm = cursor.getString(cursor.getColumnIndex("fair_tkch_nm"));
        dto.fairTkchOutline = cursor.getString(cursor.getColumnIndex("fair_tkch_outline"));
        // Both boolean flags read as true only when their column holds exactly 1.
        dto.refFunctionDispFlg = cursor.getInt(cursor.getColumnIndex("ref_function_disp_flg")) == 1;
        dto.etcFlg = cursor.getInt(cursor.getColumnIndex("etc_flg")) == 1;
        dto.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"));
        return dto;
    }

    public FairTkchDao(Context context) {
        super(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs against the database being created, so the table rows exist before any provider
        // query.
        AppUtils.loadAssetIntoTable(context, "fair_tkch", "master/fair_tkch.csv", database, fairTkchCsvSpec);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase oldVersion, SQLiteDatabase newVersion) {

    }

    /**
     * Returns an empty list when nothing matches. The cursor is closed in finally even if mapping
     * a row throws.
     */
    public ArrayList<FairTkchDto> findFairTkchByCategory(String categoryCode) {
        ArrayList<FairTkchDto> results = new ArrayList<FairTkchDto>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ZexyContentProvider.fairTkchUri, fairTkchColumns,
                    fairTkchSelection, new String[] { categoryCode }, "disp_order ASC");
            while (cursor.moveToNext()) {
                results.add(toFairTkchDto(cursor));
            }
            return results;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
