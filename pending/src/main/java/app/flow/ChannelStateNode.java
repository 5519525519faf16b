/*
 * Single-slot flag used as a FlowMatcher over a MutableState. matches claims the slot by moving
 * state from null to NOT_SET, and collectTargets releases it and reports no continuations to
 * resume.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import app.flow2.FlowMatcher;
import app.flow2.FlowState;
import app.flow2.Matchers;
import java.util.concurrent.atomic.AtomicReference;

public final class ChannelStateNode extends FlowMatcher {
    public final AtomicReference state = new AtomicReference(null);

    public ChannelStateNode() {
    }

    @Override
    public final boolean matches(FlowState flowState) {
        // The cast makes any argument that is not a MutableState fail with ClassCastException.
        MutableState mutableState = (MutableState) flowState;
        AtomicReference atomicReference = this.state;
        if (atomicReference.get() == null) {
            atomicReference.set(FlowUtils.NOT_SET);
            return true;
        }
        return false;
    }

    @Override
    public final Continuation[] collectTargets(FlowState flowState) {
        MutableState mutableState = (MutableState) flowState;
        this.state.set(null);
        return Matchers.EMPTY;
    }
}
