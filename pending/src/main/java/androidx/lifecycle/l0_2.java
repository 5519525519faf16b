/*
 * Holds one shared instance A that acts as its own lifecycle owner, returning the lifecycle y
 * built around itself. Flags c and d start true, counters a and b at zero, and the handler x
 * starts unset.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class l0_2 implements w_2 {

    public static final l0_2 A = new l0_2();
    public int a;
    public int b;
    public Handler x;
    public boolean c = true;
    public boolean d = true;
    public final y_2 y = new y_2(this);
    public final DelayedSearchTask z = new DelayedSearchTask(0, this);

    @Override
    public final p_2 getLifecycle() {
        return this.y;
    }
}
