/*
 * Checks HallSearchCondition, a saved hall search. The constructor accepts kinds 01 and 02 and
 * throws IllegalArgumentException for 05. toContentValues writes fields by column name, with the
 * Timestamp in milliseconds and without _id. compareCsvLists compares two comma-separated code
 * lists with order mattering and counts two nulls as equal.
 */
package app.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.sql.Timestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A saved hall search condition (hall_search_condition_history row). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HallSearchConditionTest {

    @Test
    public void onlyDomesticAndResortConditionsAreKeptAndWrittenByColumn() {
        // Kind 01 with area codes 1301,1302. The id 7 stays on the object but is left out of the
        // values, so the row's key is not written.
        HallSearchCondition domestic = new HallSearchCondition(7L, "1301,1302", null, "00101", new Timestamp(1000L), "01", "11");
        ContentValues values = domestic.toContentValues();
        assertEquals("1301,1302", values.getAsString("areaCds"));
        assertEquals(Long.valueOf(1000L), values.getAsLong("date"));
        assertFalse(values.containsKey("_id"));
        assertEquals(7L, domestic._id);
        // A kind 02 condition with only the third argument set is accepted; the line only has to
        // not throw.
        new HallSearchCondition(8L, null, "01", null, new Timestamp(1000L), "02", null);
        // Kind 05 is refused in the constructor itself.
        assertThrows(IllegalArgumentException.class,
                () -> new HallSearchCondition(9L, null, null, null, new Timestamp(1000L), "05", "11"));
    }

    @Test
    public void codeListsCompareInOrder() {
        assertTrue(HallSearchCondition.Companion.compareCsvLists("1301,1302", "1301,1302"));
        assertFalse(HallSearchCondition.Companion.compareCsvLists("1301,1302", "1302,1301"));
        assertTrue(HallSearchCondition.Companion.compareCsvLists(null, null));
        assertFalse(HallSearchCondition.Companion.compareCsvLists("1301", null));
    }
}
