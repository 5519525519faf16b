/*
 * Adds each entry through a new HistoryListPreference and reads back through yet another, so every
 * check goes through the stored preference rather than one object's memory. keysSaved lists the
 * stored entries' keys in their saved order.
 */
package net.Zenrorex.preference;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recent-entries list the search top keeps in search_top_recommend_fair_preference. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryListPreferenceTest {

    private static List<String> keysSaved(Context context) {
        List<String> keys = new ArrayList<>();
        // history holds plain objects, so each one is cast to ItemEntry to read its key.
        for (Object entry : new HistoryListPreference(context, 0).history) {
            keys.add(((ItemEntry) entry).key);
        }
        return keys;
    }

    @Test
    public void keepsTheThreeNewestOnePerNameAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "A", "a1", null, null));
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "B", "b1", null, null));
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "C", "c1", null, null));
        // The second A replaces a1 and moves to the front, so the list becomes a2, c1, b1.
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "A", "a2", null, null));
        assertEquals(List.of("a2", "c1", "b1"), keysSaved(context));

        // A fourth name pushes out the oldest entry, b1, leaving three.
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "D", "d1", null, null));
        assertEquals(List.of("d1", "a2", "c1"), keysSaved(context));
    }

    @Test
    public void anEntryWithoutNameOrKeyIsNotSaved() {
        Context context = RuntimeEnvironment.getApplication();
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "A", "a1", null, null));
        // A null name and, on the next line, an empty key are both dropped, so only a1 remains.
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", null, "x", null, null));
        new HistoryListPreference(context, 0).addRecent(new ItemEntry("p", "B", "", null, null));
        assertEquals(List.of("a1"), keysSaved(context));
    }
}
