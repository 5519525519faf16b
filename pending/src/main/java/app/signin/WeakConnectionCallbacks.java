/*
 * Reports a client's service binding result back to a GoogleApiClientImpl that is held only
 * weakly, so these callbacks do not keep it alive. Under the client's lock and only in step 0, a
 * result with z() false is recorded with this api and autoSignIn flag. The client advances once
 * isReady holds.
 */
package app.signin;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.x_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class WeakConnectionCallbacks implements d_2 {
    public final WeakReference ownerRef;
    public final h_2 api;
    public final boolean autoSignIn;

    public WeakConnectionCallbacks(GoogleApiClientImpl googleApiClientImpl, h_2 api, boolean autoSignIn) {
        ownerRef = new WeakReference(googleApiClientImpl);
        this.api = api;
        this.autoSignIn = autoSignIn;
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        GoogleApiClientImpl googleApiClientImpl = (GoogleApiClientImpl) ownerRef.get();
        // If the client has been collected, the callback does nothing.
        if (googleApiClientImpl != null) {
            Lock lock = googleApiClientImpl.lock;
            x_2.j(Looper.myLooper() == googleApiClientImpl.state.apiClient.looper, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            lock.lock();
            try {
                if (googleApiClientImpl.isInStep(0)) {
                    if (!connectionResult.z()) {
                        googleApiClientImpl.recordFailure(connectionResult, api, autoSignIn);
                    }
                    if (googleApiClientImpl.isReady()) {
                        googleApiClientImpl.advance();
                    }
                }
            } finally {
                // Unlocking in finally releases the lock even if recordFailure or advance throws.
                lock.unlock();
            }
        }
    }
}
