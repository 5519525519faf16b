package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core2.EntityAdapter;

// ── StoreDbHelper ────────────────────────────────────────────────────────────
// The debug database (zexy_debug.db): the A/B test cases chosen in the debug menu (ab_test).

public final class StoreDbHelper extends SQLiteOpenHelper {

    /**
     * Built with 28, the same number LanbeRoHelper passes as its schema version; nothing in this
     * class reads it.
     */
    public static final EntityAdapter versionHolder = new EntityAdapter(28);

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS [ab_test] ([_id] INTEGER PRIMARY KEY, [test_id] TEXT, [case_id] TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The version goes straight to SQLiteOpenHelper, which rejects values below 1 with
     * IllegalArgumentException.
     */
    public StoreDbHelper(Context context, String name,
                         SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    public static volatile StoreDbHelper instance;

    public static StoreDbHelper getInstance(Context context) {
        return EntityAdapter.INSTANCE.getDebugDatabase(context);
    }

}
