/*
 * Contract to create a SQLite schema and migrate an old database into a new one; LoadException
 * wraps failures.
 */
package net.Zenrorex.ds;

import android.database.sqlite.SQLiteDatabase;

public interface Loader {

    void createSchema(SQLiteDatabase db);

    void migrate(SQLiteDatabase oldDatabase, SQLiteDatabase newDatabase);

    final class LoadException extends RuntimeException {

        public LoadException(String s, Throwable cause) {
            super(s, cause);
        }
    }

}
