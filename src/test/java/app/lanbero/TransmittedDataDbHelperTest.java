/*
 * Checks TransmittedDataDbHelper's upgrade path. The test writes pvlog.db by hand with the version
 * 1 shape of transmitted_data, one row in it and user_version 1, then opens it through the helper
 * at version 2. The row must survive with its values, and the columns shoninzu_flg and fs_code
 * must exist and read null for it.
 */
package app.lanbero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** pvlog.db from version 1 keeps its unsent logs when it is opened as version 2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransmittedDataDbHelperTest {

    @Test
    public void upgradeFromVersion1KeepsTheRowsAndAddsTheNewColumns() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is opened directly, not through the helper, so no create step runs and it holds
        // only what this test writes.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("pvlog.db"), null);
        v1.execSQL("CREATE TABLE [transmitted_data] ([_id] INTEGER PRIMARY KEY, [screenId] INTEGER, [member_id] TEXT,"
                + " [han_cd] TEXT, [cluster_id] TEXT, [view_time] INTEGER, [client_cd] TEXT, [gyoshu_cd] TEXT, [product_cd] TEXT)");
        v1.execSQL("INSERT INTO transmitted_data (screenId, han_cd, client_cd, gyoshu_cd, product_cd) VALUES (215, '11', 'C0001', '01', 'P9')");
        // setVersion stores 1 as the database's user_version. SQLiteOpenHelper compares it with 2
        // and so runs the upgrade instead of the create step.
        v1.setVersion(1);
        v1.close();

        TransmittedDataDbHelper helper = new TransmittedDataDbHelper(context, "pvlog.db", null, 2);
        // Selecting shoninzu_flg and fs_code fails in SQLite if the upgrade did not add them.
        // Reading null shows the old row got no values for them.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT screenId, client_cd, product_cd, shoninzu_flg, fs_code FROM transmitted_data", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(215, c.getInt(0));
            assertEquals("C0001", c.getString(1));
            assertEquals("P9", c.getString(2));
            assertNull(c.getString(3));
            assertNull(c.getString(4));
        }
        helper.close();
    }
}
