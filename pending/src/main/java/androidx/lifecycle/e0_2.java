/*
 * Forwards values to observer b only when data object a's version g differs from the last version
 * this wrapper passed on, so each version reaches b at most once.
 */
package androidx.lifecycle;

public final class e0_2 implements h0_2 {
    public int c = -1;

    public final d0_2 a;

    public final h0_2 b;

    public e0_2(d0_2 a, h0_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void a(Object value) {
        int lastVersion = this.c;
        d0_2 data = this.a;
        int version = data.g;
        // Example: c starts at -1; with g at 3 the first call forwards and stores 3, and a repeat
        // call at 3 is dropped.
        if (lastVersion != version) {
            this.c = version;
            this.b.a(value);
        }
    }
}
