/*
 * Continuation that, on resume, stores the incoming result and sets the top bit of label while
 * keeping its lower bits. It then calls delegate.invoke with itself, so the delegate can read both
 * fields.
 */
package app.coroutine2;

import app.coroutine.c_2;

public final class SuspendContinuationImpl extends c_2 {
    public ClipCallback2 function;
    public Object result;
    public int label;
    public final ClipCallback2 delegate;

    public SuspendContinuationImpl(ClipCallback2 suspendLambda, c_2 completion) {
        super(completion);
        this.delegate = suspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
