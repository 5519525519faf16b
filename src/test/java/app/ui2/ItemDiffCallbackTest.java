/*
 * Checks the callbacks on ItemDiffCallback. The slider one treats cards that differ only in their
 * last constructor argument as different items. The tag one matches two tags that share their
 * first argument even when the other two differ.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;

import org.junit.Test;

/** Slider cards are the same item only when equal in full; tags match by their code alone. */
public class ItemDiffCallbackTest {

    @Test
    public void aMovedSliderCardIsANewItemWhileARenamedTagIsTheSameOne() {
        ClientSliderItem first = new ClientSliderItem("C1", "01", "Hall", null, null, null, true, false, false, 0);
        ClientSliderItem same = new ClientSliderItem("C1", "01", "Hall", null, null, null, true, false, false, 0);
        // Differs from first only in the final argument, 1 instead of 0.
        ClientSliderItem moved = new ClientSliderItem("C1", "01", "Hall", null, null, null, true, false, false, 1);
        assertTrue(ItemDiffCallback.CLIENT_ITEM_CALLBACK.areItemsTheSame(first, same));
        assertFalse(ItemDiffCallback.CLIENT_ITEM_CALLBACK.areItemsTheSame(first, moved));

        assertTrue(ItemDiffCallback.MELROZA_TAG_CALLBACK.areItemsTheSame(
                new MelrozaTagDto("T1", "A", false), new MelrozaTagDto("T1", "B", true)));
    }
}
