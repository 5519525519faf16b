/*
 * Claims a BufferedChannel index in matches, keeping minIndex no higher than that index. In
 * collectTargets it frees itself and returns the channel's waiters for that index.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import app.flow2.FlowMatcher;
import app.flow2.FlowState;
import app.jobs.SegmentNode;

public final class SegmentCursor extends FlowMatcher {
    /**
     * Starts at 0, which matches treats as taken; collectTargets sets it to -1 to free the cursor.
     */
    public long index;
    public SegmentNode segment;

    public SegmentCursor() {
    }

    // A negative index means the cursor is free
    @Override
    public final boolean matches(FlowState state) {
        BufferedChannel channel = (BufferedChannel) state;
        if (this.index >= 0) {
            return false;
        }
        long j = channel.lastIndex;
        // Example: lastIndex 5 with minIndex 7 lowers minIndex to 5, while lastIndex 9 leaves it
        // at 7.
        if (j < channel.minIndex) {
            channel.minIndex = j;
        }
        this.index = j;
        return true;
    }

    @Override
    public final Continuation[] collectTargets(FlowState state) {
        BufferedChannel channel = (BufferedChannel) state;
        long j = this.index;
        this.index = -1L;
        this.segment = null;
        return channel.takeWaiters(j);
    }
}
