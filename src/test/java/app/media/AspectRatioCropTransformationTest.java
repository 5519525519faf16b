/*
 * Checks AspectRatioCropTransformation, which crops a bitmap to a target width-to-height ratio. A
 * too-wide image loses width and a too-tall one loses height. The alignment picks which part is
 * kept, centre when none is given. An image already at the ratio is returned as the same object,
 * and a zero ratio part is rejected by the constructor.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Crops a loaded image to the aspect ratio its slot shows, keeping the part the alignment names. */
@RunWith(RobolectricTestRunner.class)
public class AspectRatioCropTransformationTest {

    /**
     * Makes a white bitmap of the given size whose leftmost column is red.
     */
    private static Bitmap marked(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // A red column at x = 0 tells which horizontal part was kept.
        for (int y = 0; y < height; y++) {
            bitmap.setPixel(0, y, Color.RED);
        }
        return bitmap;
    }

    @Test
    public void aWideImageIsCutToTheRatioAroundTheChosenPart() {
        // The no-argument form crops 160 by 90 to 90 by 90, a 1:1 ratio. The centred cut starts
        // (160 - 90) / 2 = 35 pixels in, so the red column is gone.
        Bitmap centre = new AspectRatioCropTransformation().transform(marked(160, 90));
        assertEquals(90, centre.getWidth());
        assertEquals(90, centre.getHeight());
        assertEquals(Color.WHITE, centre.getPixel(0, 0));

        // WEST keeps the left edge, so the red column is still at x = 0.
        Bitmap west = new AspectRatioCropTransformation(1, 1, HorizontalAlignment.WEST, VerticalAlignment.CENTER)
                .transform(marked(160, 90));
        assertEquals(90, west.getWidth());
        assertEquals(Color.RED, west.getPixel(0, 0));
    }

    @Test
    public void aTallImageLosesHeightAndAnImageAtTheRatioIsKeptAsItIs() {
        // At 16:9, a 160-pixel width needs 160 * 9 / 16 = 90 rows, so 70 rows of height are
        // removed.
        Bitmap tall = new AspectRatioCropTransformation(16, 9).transform(marked(160, 160));
        assertEquals(160, tall.getWidth());
        assertEquals(90, tall.getHeight());

        Bitmap exact = marked(32, 18);
        // 32 by 18 is exactly 16:9, so no new bitmap is made.
        assertSame(exact, new AspectRatioCropTransformation(16, 9).transform(exact));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aZeroRatioIsRefusedWhenTheTransformationIsMade() {
        // A zero width part is refused at construction, before any image is transformed.
        new AspectRatioCropTransformation(0, 1);
    }
}
