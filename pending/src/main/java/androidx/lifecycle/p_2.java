/*
 * Abstract lifecycle base declaring observer methods a and b, plus a public response handler field
 * a.
 */
package androidx.lifecycle;

import app.dispatch4.ResponseHandler;

public abstract class p_2 {
    public ResponseHandler a;

    public abstract void a(v_2 observer);

    public abstract void b(v_2 observer);
}
