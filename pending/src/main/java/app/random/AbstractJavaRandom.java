/*
 * Adapts the java.util.Random that a subclass returns from getImpl to the Random2 operations.
 */
package app.random;

import java.util.Random;

public abstract class AbstractJavaRandom extends Random2 {

    public abstract Random getImpl();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one nextInt. The mask is all ones for a positive bitCount
        // and zero for bitCount 0, where the shift by 32 wraps to 0. With bitCount 3, the result
        // falls in [0, 8).
        return (getImpl().nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    @Override
    public final int nextInt2() {
        return getImpl().nextInt();
    }

    @Override
    public final int nextIntBounded(int until) {
        return getImpl().nextInt(until);
    }

    public AbstractJavaRandom() {
        super(0);
    }
}
