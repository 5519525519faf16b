/*
 * A Random2 with no state of its own that forwards each of its four operations to the shared
 * Random2.Default generator.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandom extends Random2 implements Serializable {

    @Override
    public final int nextBits(int bitCount) {
        return Random2.Default.nextBits(bitCount);
    }

    @Override
    public final int nextInt2() {
        return Random2.Default.nextInt2();
    }

    @Override
    public final int nextIntBounded(int until) {
        return Random2.Default.nextIntBounded(until);
    }

    /**
     * Delegates the range too, so Default's own nextIntRange handles the range check and empty
     * ranges.
     */
    @Override
    public final int nextIntRange(int from, int until) {
        return Random2.Default.nextIntRange(from, until);
    }
}
