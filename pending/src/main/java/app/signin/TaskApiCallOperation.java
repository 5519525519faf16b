/*
 * Runs an ApiMethod against a session's f and completes a TaskCompletionSource with any failure.
 * Status failures become exceptions through the ExceptionMapper, while runtime exceptions are
 * passed on unchanged. trackPending records the source in the tracker's callbacks map and adds a
 * PendingResultTracker as a listener on its task, so the entry is removed once the task completes.
 * The feature queries defer to the ApiMethod.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import v9.TaskCompletionSource;

public final class TaskApiCallOperation extends TaskApiCallBase {
    
    public final TaskCompletionSource completionSource;
    public final ApiMethod apiMethod;
    public final ExceptionMapper exceptionMapper;

    
    public TaskApiCallOperation(final int n, final ApiMethod uniformApiMethod, final TaskCompletionSource completionSource, final ExceptionMapper exceptionMapper) {
        super(n);
        this.completionSource = completionSource;
        this.apiMethod = uniformApiMethod;
        this.exceptionMapper = exceptionMapper;
        // Mode 2 combined with a method that auto-resolves missing features is rejected when the
        // object is built, so no such operation can exist.
        if (n == 2 && uniformApiMethod.shouldAutoResolveMissingFeatures()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }
    
    @Override // ApiCallBase
    public final void onFailure( final Status status) {
        this.completionSource.c(this.exceptionMapper.getException(status));
    }
    
    @Override // ApiCallBase
    public final void onError( final Exception ex) {
        this.completionSource.c(ex);
    }
    
    @Override // ApiCallBase
    public final void run( final ClientSession clientSession) throws DeadObjectException {
        try {
            this.apiMethod.doExecute(clientSession.f, this.completionSource);
        }
        catch (DeadObjectException ex) {
            // DeadObjectException must be caught before RemoteException, its superclass; it is
            // rethrown with the completion source left untouched.
            throw ex;
        }
        catch (RemoteException ex2) {
            // Other remote errors are turned into a Status by ApiCallBase.e, then into an
            // exception by the mapper through onFailure.
            this.onFailure(ApiCallBase.e(ex2));
        }
        catch (RuntimeException ex3) {
            // Runtime exceptions skip the mapper and complete the source as they are.
            this.completionSource.c(ex3);
        }
    }
    
    @Override // ApiCallBase
    public final void trackPending( final PendingResultTracker pendingResultTracker, final boolean b) {
        Boolean value = b;
        ((Map) pendingResultTracker.callbacks).put(this.completionSource, value);
        final TaskCompletionSource completionSource = this.completionSource;
        // The two-argument constructor stores the tracker in callbacks and this source in
        // pendingResults; its onComplete then removes this source from the tracker's callbacks
        // map.
        completionSource.a.c(new PendingResultTracker(pendingResultTracker, completionSource));
    }
    
    @Override // ApiCallBase
    public final boolean autoResolveMissingFeatures( final ClientSession clientSession) {
        return this.apiMethod.shouldAutoResolveMissingFeatures();
    }
    
    @Override // ApiCallBase
    public final Feature[] getRequiredFeatures( final ClientSession clientSession) {
        return this.apiMethod.getFeatures();
    }
}
