/*
 * Resume frame for the static FlowUtils.collectInternal that keeps a collector, a channel sink and
 * source, and a closed flag across suspensions. On resume it re-enters collectInternal with null,
 * null, false and this frame.
 */
package app.flow;

import app.channels.ChannelSink;
import app.channels.ChannelSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowBufferContinuation extends ContinuationImpl {
    public boolean closed;
    public FlowCollector collector;
    public ChannelSink sink;
    public ChannelSource source;
    public Object result;
    public int label;

    public FlowBufferContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.collectInternal(null, null, false, this);
    }
}
