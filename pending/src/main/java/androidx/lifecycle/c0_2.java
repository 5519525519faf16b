/*
 * Base for observer wrappers that tracks whether one wrapper is active and keeps the shared data
 * object's counter c in step. Subclasses supply e as the activity test and may override c and d.
 * The data object's d flag marks a count walk in progress, so a nested change only moves the
 * counter and is picked up by the outer loop.
 */
package androidx.lifecycle;

public abstract class c0_2 {
    public boolean b;
    public final d0_2 d;
    public int c;
    public final h0_2 a;

    public c0_2(d0_2 d, h0_2 a) {
        this.d = d;
        this.c = -1;
        this.a = a;
    }

    public final void b(boolean active) {
        // Repeated calls with the same flag return early, so each real transition moves the
        // counter by exactly one.
        if (active == this.b) {
            return;
        }
        this.b = active;
        int delta = active ? 1 : -1;
        d0_2 data = this.d;
        int previousCount = data.c;
        data.c = previousCount + delta;
        if (!data.d) {
            data.d = true;
            try {
                // Walks the counter until it stops moving. Example: 0 becomes 1 and g runs; if g's
                // callbacks drop it back to 0, the next pass sees 1 to 0 and calls h, then 0
                // equals 0 and the loop ends.
                while (true) {
                    int currentCount = data.c;
                    if (previousCount == currentCount) {
                        break;
                    }
                    boolean becameInactive = previousCount > 0 && currentCount == 0;
                    boolean becameActive = previousCount == 0 && currentCount > 0;
                    if (becameActive) {
                        data.g();
                    } else if (becameInactive) {
                        data.h();
                    }
                    previousCount = currentCount;
                }
            } finally {
                // Cleared in finally so an exception from g or h does not leave later calls
                // skipping the walk.
                data.d = false;
            }
        }
        // Only a wrapper that is still active after the count work is handed to the data object's
        // c.
        if (this.b) {
            data.c(this);
        }
    }

    public void c() {
    }

    public boolean d(w_2 owner) {
        return false;
    }

    public abstract boolean e();
}
