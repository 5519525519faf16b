/*
 * Read-only view of a display's pixel size, density and density dpi.
 */
package app.device2;

public interface ScreenInfo {

    public int getWidthPixels();

    public int getHeightPixels();

    public float getDensity();

    public int getDensityDpi();
}
