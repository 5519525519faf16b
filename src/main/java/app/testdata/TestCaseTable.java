/*
 * Holds the projection columns for test case rows (row id, test id and case id) together with a
 * context.
 */
package app.testdata;

import android.content.Context;
import android.provider.BaseColumns;

public final class TestCaseTable {
    public static final String[] COLUMNS = new String[]{BaseColumns._ID, "test_id", "case_id"};
    public final Context context;

    public TestCaseTable(Context context) {
        this.context = context;
    }
}
