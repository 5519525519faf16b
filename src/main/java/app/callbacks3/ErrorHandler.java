package app.callbacks3;

import app.callback.OneArgCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import app.interceptor.HttpRequest;
import app.support.RequestHolder;
import app.support.TaggedHolder;

/**
 * One callback type for several actions. The branch chooses the action, and owner must be the type
 * that branch casts it to: 0 needs a TaggedHolder, 1 a Continuation, and anything else a
 * RequestHolder. Clearing request after execute3 means a second call does not run it again.
 */
public final class ErrorHandler implements OneArgCallback, Function1 {
    public final int branch;
    public final Object owner;

    @Override
    public final Object invoke(Object arg) {
        switch (this.branch) {
            case 0:
                ((TaggedHolder) this.owner).release();
                return Unit.INSTANCE;
            case 1:
                ((Continuation) this.owner).resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
            default:
                RequestHolder holder = (RequestHolder) this.owner;
                HttpRequest request = holder.request;
                if (request != null) {
                    request.cancel();
                }
                holder.request = null;
                return Unit.INSTANCE;
            case 3:
                RequestHolder pendingHolder = (RequestHolder) this.owner;
                HttpRequest pendingRequest = pendingHolder.request;
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
                pendingHolder.request = null;
                return Unit.INSTANCE;
        }
    }

    public ErrorHandler(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }
}
