/*
 * Contract for objects that can turn themselves into ContentValues for a database write.
 */
package app.db;

import android.content.ContentValues;

public interface ValuesConvertible {
    ContentValues toContentValues();
}
