/*
 * Abstract check of a MultiModeCallback, plus a way to collect its target continuations.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public abstract class FlowMatcher {
    public abstract Continuation[] collectTargets(MultiModeCallback callback);
    public abstract boolean matches(MultiModeCallback callback);
}
