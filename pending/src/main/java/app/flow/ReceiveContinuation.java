/*
 * Resume frame for CollectSource.emit that holds another CollectSource and a value between
 * suspensions. invokeSuspend saves the result, marks label as resumed and calls emit again with
 * this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sinks.CollectSource;

public final class ReceiveContinuation extends ContinuationImpl {
    public CollectSource source;
    public Object result;
    public int label;
    public Object value;
    public final CollectSource flow;

    public ReceiveContinuation(CollectSource collectSource, Continuation continuation) {
        super(continuation);
        this.flow = collectSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
