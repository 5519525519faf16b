package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core2.EntityAdapter;

// ── StoreDbHelper ────────────────────────────────────────────────────────────
// SQLiteOpenHelper with no schema of its own: onCreate and onUpgrade do nothing.

public final class StoreDbHelper extends SQLiteOpenHelper {

    /**
     * Built with 28, the same number LanbeRoHelper passes as its schema version; nothing in this
     * class reads it.
     */
    public static final EntityAdapter versionHolder = new EntityAdapter(28);

    @Override
    public void onCreate(SQLiteDatabase db) {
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

}
