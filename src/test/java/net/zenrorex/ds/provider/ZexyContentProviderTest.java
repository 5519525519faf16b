/*
 * Queries the app's main provider under the full application: first the seeded region and area
 * masters, then the freeword search history written inside provider-level transactions.
 * saveFreeword opens a transaction by inserting on transactionUri, inserts the word with the
 * replace flag, and ends with commit or rollback. words then reads back which of the given words
 * are stored.
 */
package net.Zenrorex.ds.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db2.ZexyDatabaseHelper;
import standin.StartApp;

/** Local data: zexy.db behind the app's provider, seeded from the bundled master CSVs. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ZexyContentProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads one column from every row and then closes the cursor, so each caller passes a fresh
     * cursor.
     */
    private List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    private List<String> words(String... words) {
        // Builds one placeholder per word. For two words, "?" plus ",?" once gives "?,?". With no
        // words, repeat gets -1 and throws.
        String in = "?" + ",?".repeat(words.length - 1);
        return column(resolver.query(ZexyContentProvider.freewordSearchHistoryUri, null, "freeword IN (" + in + ")", words, null), "freeword");
    }

    /** A freeword kept as the article search does it: in a transaction, replacing the same word. */
    private void saveFreeword(String word, boolean commit) {
        resolver.insert(ZexyContentProvider.transactionUri, null);
        ContentValues values = new ContentValues();
        values.put("freeword", word);
        // The replace flag asks the provider to replace a row holding the same word; the second
        // test expects one row for a word saved twice.
        values.put("_replace_record_", true);
        resolver.insert(ZexyContentProvider.freewordSearchHistoryUri, values);
        // The transaction opened above is ended by commit or rollback, with nothing read in
        // between.
        resolver.insert(commit ? ZexyContentProvider.commitUri : ZexyContentProvider.rollbackUri, null);
    }

    @Test
    public void theSeededMastersAnswerTheAppsQueriesAndAKeptSearchWordIsReadBack() {
        Cursor han = resolver.query(ZexyContentProvider.hanUri, null, null, null, "disp_order");
        assertTrue(han.moveToFirst());
        assertEquals("首都圏", ZexyDatabaseHelper.toHanDto(han).hanNm);
        han.close();
        // The area path takes the region code "01" as its only argument, with no selection string,
        // and the first area_nm returned is checked.
        assertEquals("札幌", column(resolver.query(ZexyContentProvider.areaListUri, null, null, new String[]{"01"}, null), "area_nm").get(0));

        saveFreeword("ガーデン", true);
        assertEquals(List.of("ガーデン"), words("ガーデン"));
    }

    @Test
    public void aRolledBackWriteLeavesNothingAndTheReplaceFlagKeepsOneRowPerWord() {
        saveFreeword("チャペル", false);
        saveFreeword("和装", true);
        saveFreeword("和装", true);
        // The rolled-back word is absent, and the word saved twice appears only once.
        assertEquals(List.of("和装"), words("チャペル", "和装"));
    }
}
