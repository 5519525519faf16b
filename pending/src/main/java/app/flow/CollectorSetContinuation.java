/*
 * Resume frame for CollectorSet.collectFrom that holds a RemoteConfigListener between suspensions.
 * Its parent must be a ContinuationImpl; resuming stores the result, flags label and re-enters
 * collectFrom.
 */
package app.flow;

import app.channels.RemoteConfigListener;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorSetContinuation extends ContinuationImpl {
    public final CollectorSet collector;
    public Object result;
    public int label;
    public RemoteConfigListener listener;

    public CollectorSetContinuation(CollectorSet collectorSet, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.collector = collectorSet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectFrom(null, this);
    }
}
