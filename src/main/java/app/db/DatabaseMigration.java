/*
 * Callbacks that receive SQLiteDatabase handles in order to create a schema or upgrade it.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, SQLiteDatabase otherDb);
}
