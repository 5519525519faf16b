package app.flags;

/**
 * The flag pair that sets neither flag.
 */
public final class NoFlags extends PairFlags {
    public NoFlags(int bits, boolean primary, boolean secondary) {
        super(bits, primary, secondary);
    }
}
