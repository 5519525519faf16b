/*
 * Wraps an ApiMethodCall so that it runs against a ClientSession's f and every failure is reported
 * through setFailure. Remote errors become status 8, and runtime exceptions become status 10
 * carrying the exception's class name and message. trackPending records the call's pending result
 * in the tracker's map. It then either registers a CloseClickListener built from the tracker and
 * that result, or drops the entry at once when the result already reports C().
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

import app.text.AppCommonUtils;

public final class MethodCallOperation extends ApiCallBase {
    
    public final ApiMethodCall callbacks;
    
    public MethodCallOperation(final int n, final ApiMethodCall callbacks) {
        super(n);
        com.google.android.gms.common.internal.x_2.h(callbacks, "Null methods are not runnable.");
        this.callbacks = callbacks;
    }
    
    @Override // ApiCallBase
    public final void onFailure( final Status failure) {
        // An IllegalStateException from setFailure is ignored, so reporting a failure never throws
        // out of this method.
        try {
            this.callbacks.setFailure(failure);
        }
        catch (IllegalStateException ex) {}
    }
    
    @Override // ApiCallBase
    public final void onError( final Exception ex) {
        // Status text is the simple class name, ": " and the localized message joined by
        // joinThree; for example, an IllegalArgumentException with message "bad" gives those three
        // pieces under code 10.
        final Status status = new Status(10, AppCommonUtils.joinThree((String)ex.getClass().getSimpleName(), (String)": ", (String)ex.getLocalizedMessage()), null, null);
        try {
            this.callbacks.setFailure(status);
        }
        catch (IllegalStateException ex2) {}
    }
    
    @Override // ApiCallBase
    public final void run( final ClientSession clientSession) throws DeadObjectException {
        try {
            try {
                this.callbacks.runForClient(clientSession.f);
            }
            catch (DeadObjectException ex) {
                this.callbacks.setFailure(new Status(8, ex.getLocalizedMessage(), null, null));
                throw ex;
            }
            catch (RemoteException ex) {
                this.callbacks.setFailure(new Status(8, ex.getLocalizedMessage(), null, null));
            }
        }
        catch (RuntimeException ex) {
            this.onError(ex);
        }
    }
    
    @Override // ApiCallBase
    public final void trackPending( final PendingResultTracker pendingResultTracker, final boolean b) {
        final BasePendingResult pendingResult = (BasePendingResult)this.callbacks;
        Boolean value = b;
        ((Map) pendingResultTracker.pendingResults).put(pendingResult, value);
        final CloseClickListener closeClickListener = new CloseClickListener(pendingResultTracker, pendingResult);
        final Object lock = pendingResult.b;
        // Under the result's own lock, the C() check and the listener add cannot interleave with
        // other code holding that lock; when C() is already true, the map entry just added is
        // removed rather than left without a listener.
        synchronized (lock) {
            if (pendingResult.C()) {
                ((Map) pendingResultTracker.pendingResults).remove(pendingResult);
            }
            else {
                pendingResult.e.add(closeClickListener);
            }
        }
    }
}
