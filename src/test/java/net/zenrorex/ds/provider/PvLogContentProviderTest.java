/*
 * Exercises the page-view log provider through the app's ContentResolver. Rows are inserted into
 * its transmitted_data path, and an observer on that path must be notified. The rows are then read
 * back in id order, and one is deleted by id. setUp clears the shared database helper and
 * registers a fresh provider before each test, so every insert, query and delete goes through that
 * newly created provider.
 */
package net.Zenrorex.ds.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.lanbero.TransmittedDataDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** pvlog.db as the page-view logger fills it and the send worker reads and clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PvLogContentProviderTest {

    /**
     * Every call in this class uses this path under the provider's content URI.
     */
    private static final Uri TRANSMITTED = Uri.withAppendedPath(PvLogContentProvider.CONTENT_URI, "transmitted_data");

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Resetting the static helper makes the provider created next open its database anew
        // instead of reusing one kept from an earlier test.
        TransmittedDataDbHelper.instance = null;
        // The authority given here routes the resolver's calls on CONTENT_URI to this provider.
        Robolectric.buildContentProvider(PvLogContentProvider.class).create("net.Zenrorex.PvLogContentProvider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Fills every column a logged view carries, and only screenId and client_cd vary. The returned
     * Uri ends in the new row's id, which the query below compares with _id.
     */
    private Uri insertLog(int screenId, String clientCd) {
        ContentValues values = new ContentValues();
        values.put("screenId", screenId);
        values.put("han_cd", "11");
        values.put("view_time", 1700000000000L);
        values.put("client_cd", clientCd);
        values.put("gyoshu_cd", "01");
        values.put("shoninzu_flg", "0");
        return resolver.insert(TRANSMITTED, values);
    }

    @Test
    public void loggedViewsAreNotifiedReadBackAndDeletedOnceSent() {
        boolean[] notified = {false};
        resolver.registerContentObserver(TRANSMITTED, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        Uri first = insertLog(215, "C0001");
        insertLog(311, "C0002");
        // The observer's Handler runs on the main looper, so onChange runs only once that looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(notified[0]);

        // Sorting by _id ASC puts the first insert first, so row 0 holds screen 215, client C0001
        // and han 11.
        try (Cursor c = resolver.query(TRANSMITTED, new String[]{"_id", "screenId", "client_cd", "han_cd"}, null, null, "_id ASC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(first.getLastPathSegment(), c.getString(0));
            assertEquals(215, c.getInt(1));
            assertEquals("C0001", c.getString(2));
            assertEquals("11", c.getString(3));
        }

        // delete returns the number of rows removed. A value of 1 means only the first id went,
        // leaving the C0002 row alone.
        assertEquals(1, resolver.delete(TRANSMITTED, "_id=?", new String[]{first.getLastPathSegment()}));
        try (Cursor c = resolver.query(TRANSMITTED, new String[]{"client_cd"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("C0002", c.getString(0));
        }
    }
}
