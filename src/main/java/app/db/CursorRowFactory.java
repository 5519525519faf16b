/*
 * Contract for turning the current Cursor row into a ValuesConvertible object.
 */
package app.db;

import android.database.Cursor;

public interface CursorRowFactory {
    ValuesConvertible createFromCursor(Cursor cursor);
}
