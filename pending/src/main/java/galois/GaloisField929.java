package galois;

import app.core.AppController;

/**
 * ガロア体 GF(929)
 */
public final class GaloisField929 {

    public static final GaloisField929 INSTANCE = new GaloisField929();

    public final int[] expTable;
    public final int[] logTable;
    public final AppController zero;
    public final AppController one;

    public GaloisField929() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int expoValue = 1;
        // Powers of 3 mod 929 cover every nonzero element. expTable[928] wraps back to 1.
        for (int i = 0; i < 929; i++) {
            expTable[i] = expoValue;
            expoValue = (expoValue * 3) % 929;
        }
        // Stops at 927 so the wrapped 1 at index 928 cannot overwrite log(1) = 0. logTable[0] has
        // no meaning and must not be read.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new AppController(this, new int[]{0});
        one = new AppController(this, new int[]{1});
    }

    /**
     * GF(929)上での足し算
     * @param i 加える数
     * @param i2 加える数
     * @return GF(929)上での足し算の結果
     */
    public int add(int i, int i2) {
        return (i + i2) % 929;
    }

    /**
     * GF(929)上での掛け算
     * @param i 掛ける数
     * @param i2 掛ける数
     * @return GF(929)上での掛け算の結果
     */
    public int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        // Exponents add modulo 928, the order of the multiplicative group.
        return this.expTable[(this.logTable[i] + this.logTable[i2]) % 928];
    }

    /**
     * GF(929)上での逆数
     * @param i 逆数を求める数
     * @return GF(929)上での i の逆数
     */
    public int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        // 928 − log(i) lies in 1..928. Index 928 exists, so inverse(1) returns expTable[928] = 1.
        return this.expTable[928 - this.logTable[i]];
    }
}
