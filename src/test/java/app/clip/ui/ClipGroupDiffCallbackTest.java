/*
 * Checks ClipGroupDiffCallback on hall rows built as ClipGroup objects, each holding ProductItem
 * fairs. areItemsTheSame treats two groups as one row when the client code matches and the fair
 * product codes are the same, whatever their order. areContentsTheSame also tells rows apart when
 * the clip flag differs on the hall or on a fair.
 */
package app.clip.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the recommended-hall list tells a changed hall row from a new one. */
@RunWith(RobolectricTestRunner.class)
public class ClipGroupDiffCallbackTest {

    /**
     * Makes a fair with product code productCd and the given clip flag. Every other constructor
     * argument is fixed, so the code and the flag are the only things that vary.
     */
    private static ProductItem fair(String productCd, boolean clipped) {
        return new ProductItem(productCd, "fair " + productCd, false, 0, "", "", "", false, null, null, clipped);
    }

    /**
     * Makes a hall row with client code clientCd. The group id, name and remaining arguments are
     * identical in every call, so only the client code, the clip flag and the fair list differ.
     */
    private static ClipGroup hall(String clientCd, boolean clipped, ProductItem... fairs) {
        return new ClipGroup("g", clientCd, "hall", "01", "", "", "", new ArrayList<>(Arrays.asList(fairs)), null, null, clipped);
    }

    @Test
    public void sameHallWithTheSameFairsInAnyOrderIsTheSameRow() {
        ClipGroupDiffCallback callback = new ClipGroupDiffCallback();
        ClipGroup before = hall("C1", false, fair("P1", false), fair("P2", false));
        ClipGroup reordered = hall("C1", false, fair("P2", false), fair("P1", false));
        // Same hall and fairs as before, but the hall itself and fair P2 are clipped.
        ClipGroup clipped = hall("C1", true, fair("P1", false), fair("P2", true));

        assertTrue(callback.areItemsTheSame(before, reordered));
        assertTrue(callback.areItemsTheSame(before, clipped));
        // A clip toggled on the hall or one of its fairs redraws the row.
        assertFalse(callback.areContentsTheSame(before, clipped));
        assertTrue(callback.areContentsTheSame(before, hall("C1", false, fair("P1", false), fair("P2", false))));
    }

    @Test
    public void anotherHallOrAnotherFairListIsANewRow() {
        ClipGroupDiffCallback callback = new ClipGroupDiffCallback();
        ClipGroup before = hall("C1", false, fair("P1", false), fair("P2", false));

        assertFalse(callback.areItemsTheSame(before, hall("C2", false, fair("P1", false), fair("P2", false))));
        // Dropping P2, or swapping it for P3 on the next line, changes the fair codes. The row
        // then counts as new even though the client code matches.
        assertFalse(callback.areItemsTheSame(before, hall("C1", false, fair("P1", false))));
        assertFalse(callback.areItemsTheSame(before, hall("C1", false, fair("P1", false), fair("P3", false))));
    }
}
