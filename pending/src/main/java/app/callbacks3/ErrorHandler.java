package app.callbacks3;

import app.callback.OneArgCallback;
import app.common.UnitValue;
import app.coroutine.Resumable;
import app.interceptor.HttpRequest;
import app.support.RequestHolder;
import app.support.TaggedHolder;

/**
 * One callback type for several actions. The branch chooses the action, and owner must be the type
 * that branch casts it to: 0 needs a TaggedHolder, 1 a Resumable, and anything else a
 * RequestHolder. Clearing request after execute3 means a second call does not run it again.
 */
public final class ErrorHandler implements OneArgCallback {
    public final int branch;
    public final Object owner;

    @Override
    public final Object invoke(Object arg) {
        switch (this.branch) {
            case 0:
                ((TaggedHolder) this.owner).release();
                return UnitValue.INSTANCE;
            case 1:
                ((Resumable) this.owner).resumeWith(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
            default:
                RequestHolder holder = (RequestHolder) this.owner;
                HttpRequest request = holder.request;
                if (request != null) {
                    request.cancel();
                }
                holder.request = null;
                return UnitValue.INSTANCE;
            case 3:
                RequestHolder pendingHolder = (RequestHolder) this.owner;
                HttpRequest pendingRequest = pendingHolder.request;
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
                pendingHolder.request = null;
                return UnitValue.INSTANCE;
        }
    }

    public ErrorHandler(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }
}
