/*
 * Checks DpiQualifier.create, which reads a ScreenInfo and builds prop26 from the dpi bucket
 * followed by width and height in dp, that is pixels divided by density. Bucket tops are
 * inclusive, so 160 is mdpi and 161 is hdpi. -1 gives unknown and 641 gives over.
 */
package app.device2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The screen-density tracking value the splash screen sends: dpi bucket and size in dp. */
public class DpiQualifierTest {

    /**
     * Wraps fixed numbers in an anonymous ScreenInfo, so no real display is needed.
     */
    private static DpiQualifier create(int width, int height, float density, int densityDpi) {
        return DpiQualifier.create(new ScreenInfo() {
            @Override public int getWidthPixels() { return width; }
            @Override public int getHeightPixels() { return height; }
            @Override public float getDensity() { return density; }
            @Override public int getDensityDpi() { return densityDpi; }
        });
    }

    @Test
    public void aFullHdPhoneIsXxhdpiWithItsSizeInDp() {
        // 1080 / 3.0 = 360 and 1920 / 3.0 = 640, and 480 dpi falls in xxhdpi.
        assertEquals("dpi_xxhdpi,dpW_360,dpH_640", create(1080, 1920, 3.0f, 480).prop26);
    }

    @Test
    public void aStandardDensityStaysInTheLowerBucket() {
        assertEquals("dpi_mdpi,dpW_320,dpH_480", create(320, 480, 1.0f, 160).prop26);
        assertEquals("dpi_hdpi,dpW_320,dpH_480", create(320, 480, 1.0f, 161).prop26);
    }

    @Test
    public void densitiesOutsideTheBucketsAreUnknownOrOver() {
        assertEquals("dpi_unknown,dpW_320,dpH_480", create(320, 480, 1.0f, -1).prop26);
        assertEquals("dpi_over,dpW_320,dpH_480", create(320, 480, 1.0f, 641).prop26);
    }
}
