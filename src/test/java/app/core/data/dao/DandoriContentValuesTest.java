/*
 * Checks DandoriContentValues.toContentValues, whose second argument picks which change of a task
 * is written. Kind 1 writes the schedule date, kind 2 the done flag, kind 3 the person in charge
 * (tanto_kbn), and kind 4 the memo of a DandoriMemoDto. Each kind tried writes its own value, with
 * Date change times turned into epoch milliseconds, and leaves the other kinds' columns out.
 */
package app.core.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.hearing.entity.DandoriUpdate;
import base.core.model.dandori.DandoriMemoDto;

/** What one change of a planning task writes to the member's state of it (table dandori_plan). */
@RunWith(RobolectricTestRunner.class)
public class DandoriContentValuesTest {

    @Test
    public void eachChangeWritesOnlyItsOwnColumnsWithTimesInMilliseconds() {
        // One update carries values for several kinds at once, so each call shows which columns
        // its kind selects. tantoKbnUpdate is left unset.
        DandoriUpdate update = new DandoriUpdate();
        update.dandoriId = 7;
        update.schedule = new Date(1000L);
        update.scheduleUpdate = new Date(2000L);
        update.doneFlg = true;
        update.doneFlgUpdate = new Date(3000L);
        update.tantoKbn = 2;

        // Kind 1 takes schedule 1000 and schedule_update 2000 from Date.getTime, and done_flg is
        // absent.
        ContentValues date = DandoriContentValues.toContentValues(update, 1);
        assertEquals(Integer.valueOf(7), date.getAsInteger("dandori_id"));
        assertEquals(Long.valueOf(1000L), date.getAsLong("schedule"));
        assertEquals(Long.valueOf(2000L), date.getAsLong("schedule_update"));
        assertFalse(date.containsKey("done_flg"));

        // Kind 2 takes done_flg and its change time of 3000, and schedule is absent.
        ContentValues done = DandoriContentValues.toContentValues(update, 2);
        assertTrue(done.getAsBoolean("done_flg"));
        assertEquals(Long.valueOf(3000L), done.getAsLong("done_flg_update"));
        assertFalse(done.containsKey("schedule"));

        // A change time not set stays empty rather than becoming the epoch.
        ContentValues tanto = DandoriContentValues.toContentValues(update, 3);
        assertEquals(Integer.valueOf(2), tanto.getAsInteger("tanto_kbn"));
        // The key is present with a null value, so using these values in an update would set the
        // column to NULL instead of leaving it alone.
        assertTrue(tanto.containsKey("tanto_kbn_update"));
        assertNull(tanto.get("tanto_kbn_update"));

        DandoriMemoDto memo = new DandoriMemoDto();
        memo.dandoriId = 7;
        memo.memo = "式場見学のメモ";
        ContentValues memoValues = DandoriContentValues.toContentValues(memo, 4);
        assertEquals("式場見学のメモ", memoValues.getAsString("memo"));
        // Kind 4 writes only two values, and memo is one of them.
        assertEquals(2, memoValues.size());
    }
}
