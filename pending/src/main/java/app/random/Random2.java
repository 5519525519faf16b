package app.random;

import build.BuildVersion;

import modern.ModernRandom;

/**
 * Uniformly distributed random integers.
 */
public abstract class Random2 {

    // Below SDK 34 the holder-based generator is used; otherwise (or if the SDK version is unknown) the modern one.
    public static final AbstractJavaRandom Default;

    static {
        Integer sdkVersion = BuildVersion.sdkVersion;
        Default = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomHolder() : new ModernRandom();
    }

    public Random2() {
    }

    /**
     * `2**bitCount` のうち最下位の範囲内の非負値をランダムに返します。<br>
     * つまり、
     * * `bitCount` が 0 の場合は常に 0。
     * * `bitCount` が 31 の場合は、すべ
     * ての非負の `Int` 値が等しく分散します。
     *
     * @param bitCount 必要なランダム ビットの数。 有効な範囲は 0 から 31 までの整数です。
     * @return `2**bitCount` の半開区間 `[0, 2**bitCount)` のランダムな非負の `Int` 値。
     */
    public abstract int nextBits(int bitCount);

    /**
     * ランダムな `Int` を返します。
     */
    public abstract int nextInt2();

    /**
     * `0` (包括的) から [until] (除外) までの非負の `Int` をランダムに返します。
     *
     * @param until 範囲の exclusive 上限。 正の数である必要があります。
     */
    public abstract int nextIntBounded(int until);

    /**
     * `from` (包括的) から [until] (除外) までの `Int` をランダムに返します。
     */
    public int nextIntRange(int from, int until) {
        int bits;
        int value;
        // Both bounds equal, or reversed, is an empty range and throws.
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").".toString());
        }
        int n3 = until - from;
        // A negative difference other than MIN_VALUE means the span overflowed int. MIN_VALUE
        // means a span of exactly 2^31, which the power-of-two branch handles with 31 bits.
        if (n3 > 0 || n3 == Integer.MIN_VALUE) {
            if (((-n3) & n3) == n3) {
                // For a power of two, log2(n3) bits fit exactly, e.g. n3 = 8 uses nextBits(3).
                value = nextBits(31 - Integer.numberOfLeadingZeros(n3));
            } else {
                // Draws 31-bit values and rejects those in the last incomplete block of size n3,
                // detected when n3 − 1 + (bits − value) overflows. This removes modulo bias.
                do {
                    bits = nextInt2() >>> 1;
                    value = bits % n3;
                } while ((n3 - 1 + (bits - value)) < 0);
            }
            return from + value;
        }
        // The span exceeds int, so full ints are drawn until one falls in [from, until).
        do {
            value = nextInt2();
        } while (from > value || value >= until);
        return value;
    }

    public Random2(int i) {
    }
}
