/*
 * Resume frame for Emitter.emit that also keeps a second Emitter in source. On resume the result
 * is stored, label gets its sign bit set, and emit is re-entered.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Emitter flow;
    public Emitter source;

    public ForwardEmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.flow = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
