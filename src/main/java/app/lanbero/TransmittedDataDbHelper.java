/*
 * Keeps one table, transmitted_data, in a database whose name and version the caller supplies.
 * onCreate builds the current sixteen-column layout, and onUpgrade brings a database below version
 * 2 to it by copying rows through a renamed backup table.
 */
package app.lanbero;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// ── TransmittedDataDbHelper ──────────────────────────────────────────────────
// Manages the transmitted_data table.

public final class TransmittedDataDbHelper extends SQLiteOpenHelper {

    /**
     * Single-entry array; onCreate executes only index 0.
     */
    public static final String[] createStatements = {
        "CREATE TABLE IF NOT EXISTS [transmitted_data] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[screenId] INTEGER," +
            "[member_id] TEXT," +
            "[han_cd] TEXT," +
            "[cluster_id] TEXT," +
            "[view_time] INTEGER," +
            "[shoninzu_flg] TEXT," +
            "[client_cd] TEXT," +
            "[gyoshu_cd] TEXT," +
            "[product_cd] TEXT," +
            "[report_plus_cluster] TEXT," +
            "[fs_code] TEXT," +
            "[screen_transition_id] TEXT," +
            "[product_cluster_cd] TEXT," +
            "[pattern_ichioshi] TEXT," +
            "[switch_report_plus] TEXT);",
    };

    /**
     * Order matters: the rename frees the name so the CREATE really makes a new table, the insert
     * copies the nine columns both layouts share (the other seven are NULL in copied rows), and
     * only then is the backup dropped.
     */
    public static final String[] upgradeStatements = {
        "ALTER TABLE [transmitted_data] RENAME TO [transmitted_data_backup]",
        "CREATE TABLE IF NOT EXISTS [transmitted_data] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[screenId] INTEGER," +
            "[member_id] TEXT," +
            "[han_cd] TEXT," +
            "[cluster_id] TEXT," +
            "[view_time] INTEGER," +
            "[shoninzu_flg] TEXT," +
            "[client_cd] TEXT," +
            "[gyoshu_cd] TEXT," +
            "[product_cd] TEXT," +
            "[report_plus_cluster] TEXT," +
            "[fs_code] TEXT," +
            "[screen_transition_id] TEXT," +
            "[product_cluster_cd] TEXT," +
            "[pattern_ichioshi] TEXT," +
            "[switch_report_plus] TEXT);",
        "INSERT INTO [transmitted_data] (" +
            "[_id],[screenId],[member_id],[han_cd]," +
            "[cluster_id],[view_time],[client_cd],[gyoshu_cd]," +
            "[product_cd]) " +
            "SELECT [_id],[screenId],[member_id],[han_cd],[cluster_id]," +
            "[view_time],[client_cd],[gyoshu_cd],[product_cd]" +
            "FROM transmitted_data_backup",
        "DROP TABLE IF EXISTS [transmitted_data_backup]",
    };

    public static TransmittedDataDbHelper instance = null;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createStatements[0]);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases below version 2 are rebuilt; any later version bump runs nothing here.
        // SQLiteOpenHelper wraps this in a transaction, so a failing statement also undoes the
        // rename.
        if (oldVersion < 2) {
            for (String stmt : upgradeStatements) {
                db.execSQL(stmt);
            }
        }
    }

    /**
     * A null name makes SQLiteOpenHelper open an in-memory database.
     */
    public TransmittedDataDbHelper(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

}
