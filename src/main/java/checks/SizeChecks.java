package checks;

/**
 * Checks a pixel size before an image is scaled to it.
 */
public final class SizeChecks {
    private SizeChecks() {
    }

    /** Throws IllegalArgumentException unless the size is positive. */
    public static void check(int px) {
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }
}
