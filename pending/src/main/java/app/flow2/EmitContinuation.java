/*
 * Holds the state of a suspended EmittingCollector.emit call, namely the value it is resumed with
 * and a label for its resume point.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final EmittingCollector $receiver;
    public Object result;
    public int label;

    public EmitContinuation(EmittingCollector flowCollector, Continuation continuation) {
        super(continuation);
        $receiver = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label, then re-enters emit with a null value and this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.$receiver.emit((Object) null, this);
    }
}
