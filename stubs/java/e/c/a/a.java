// Stand-in for HoloGraphLibrary's pie slice (not served; the app reaches it under this minified name).
package e.c.a;

public class a {
    /** Colour of the slice. */
    public int c;
    /** Share of the slice; the graph divides by the sum of all shares. */
    public float e;
}
