/*
 * Adapts a wrapped collector to FlowCollector: each emit passes the value and continuation to the
 * collector's d method and turns any result that is not a suspension into Unit.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import re.q_2;
import re.t_2;

public final class CollectorEmitter implements FlowCollector {
    public final t_2 collector;

    public CollectorEmitter(q_2 collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = collector.d(obj, continuation);
        // A suspension marker must go back unchanged so the caller suspends; every other result
        // becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
