/*
 * Resume frame for the static BufferedChannel.sendInternal. It keeps the channel, a SegmentCursor,
 * a segment reference and a collector alive while the send is suspended.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.jobs.SegmentRef;

public final class ChannelSendContinuation extends ContinuationImpl {
    public BufferedChannel channel;
    public final BufferedChannel owner;
    public SegmentCursor receiver;
    public SegmentRef segment;
    public FlowCollector collector;
    public Object result;
    public int label;

    public ChannelSendContinuation(BufferedChannel bufferedChannel, Continuation continuation) {
        super(continuation);
        this.owner = bufferedChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit: a label of 2 becomes 0x80000002, so
        // the low bits still say where to resume.
        this.label |= Integer.MIN_VALUE;
        // The return value of sendInternal is passed back; it is
        // COROUTINE_SUSPENDED only when the call suspends again.
        return BufferedChannel.sendInternal(this.owner, null, this);
    }
}
