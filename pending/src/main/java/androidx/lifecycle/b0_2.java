/*
 * Ties an observer wrapper to one owner so that the wrapper's active flag follows the owner's
 * lifecycle state. On each event, h reads the owner's state d; a DESTROYED state hands the
 * original observer to the data object's j, and any other state refreshes the flag.
 */
package androidx.lifecycle;

public final class b0_2 extends c0_2 implements u_2 {
    public final d0_2 y;

    public final w_2 x;

    public b0_2(d0_2 data, w_2 owner, h0_2 observer) {
        super(data, observer);
        this.y = data;
        this.x = owner;
    }

    @Override
    public final void c() {
        this.x.getLifecycle().b(this);
    }

    @Override
    public final boolean d(w_2 owner) {
        // Identity comparison, so only the exact owner instance given to the constructor matches,
        // not an equal one.
        return this.x == owner;
    }

    @Override
    public final boolean e() {
        // Activity is the result of calling a with STARTED on the owner's current state d.
        return ((y_2) this.x.getLifecycle()).d.a(o_2.STARTED);
    }

    @Override
    public final void h(w_2 source, n_2 event) {
        o_2 state = ((y_2) this.x.getLifecycle()).d;
        if (state == o_2.DESTROYED) {
            this.y.j(this.a);
            return;
        }
        // re-evaluate until the owner's state stops changing
        o_2 previousState = null;
        // b(e()) can run code that moves the owner's state. Example: the state changes once during
        // b, so the second read differs and the loop runs again, then stops when two reads agree.
        while (previousState != state) {
            b(e());
            previousState = state;
            state = ((y_2) this.x.getLifecycle()).d;
        }
    }
}
