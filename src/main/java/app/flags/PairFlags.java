/*
 * Holds two boolean flags, and the constructor rejects any combination where both are set.
 */
package app.flags;

/**
 * Two flags that may not both be set.
 */
public class PairFlags {

    public static final NoFlags NONE = new NoFlags(-1, false, false);

    static {
        new PairFlags(-1, true, false);
        new PairFlags(76, false, true);
        new PairFlags(64, false, true);
    }

    public PairFlags(int bits, boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
        // Both flags true throws IllegalArgumentException; false/false, true/false and false/true
        // are allowed, and bits is not stored.
        if (primary && secondary) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final boolean secondary;

    public final boolean primary;

}
