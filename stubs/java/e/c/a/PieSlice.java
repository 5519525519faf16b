// Stand-in for HoloGraphLibrary's pie slice (not served; the app reaches it in this minified package).
package e.c.a;

public class PieSlice {
    /** Colour of the slice. */
    public int color;
    /** Share of the slice; the graph divides by the sum of all shares. */
    public float value;
}
