/*
 * Connection callbacks for a ClientState2. Most lifecycle hooks do nothing, and a suspension
 * resets the owner and then forwards the cause. dispatchRequest registers each call with the
 * client manager's tracker and then runs it at once on the client that matches its key. A call
 * whose client is not connected and whose key has a recorded failure is failed with status 17
 * instead. tryConnect resets the owner and returns true.
 */
package app.signin;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.x_2;

import java.util.Set;

import app.adapters.CacheDirProvider;

public final class ClientCallbacks implements ConnectionCallbacks2 {
    public final ClientState2 owner;

    public ClientCallbacks(ClientState2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ClientState2 owner = this.owner;
        // The reset comes before the listener is told, so the listener sees the cleared state.
        owner.resetState();
        owner.listener.onConnectionSuspended(i);
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, h_2 api, boolean z) {
    }

    @Override
    public final ApiMethodCall dispatchRequest(ApiMethodCall call) {
        ClientState2 owner = this.owner;
        try {
            CallTracker tracker = owner.apiClient.callTracker;
            ((Set) tracker.calls).add(call);
            call.f.set((CacheDirProvider) tracker.resultCallback);
            g_2 clientKey = call.clientKey;
            f_2 clientServiceInfo = (f_2) owner.apiClient.clients.get(clientKey);
            x_2.h(clientServiceInfo, "Appropriate Api was not requested.");
            // The call runs if its client is connected or if no failure is recorded for its key.
            // For example, a disconnected client with a recorded failure gets status 17.
            if (clientServiceInfo.isConnected() || !owner.failedResults.containsKey(clientKey)) {
                try {
                    call.runOnClient(clientServiceInfo);
                } catch (DeadObjectException e) {
                    call.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
                    // A dead binder fails the call and is rethrown to the outer catch, which posts
                    // a suspension. Any other RemoteException only fails the call.
                    throw e;
                } catch (RemoteException e2) {
                    call.setFailure(new Status(8, e2.getLocalizedMessage(), null, null));
                }
            } else {
                call.setFailure(new Status(17, null, null, null));
            }
            return call;
        } catch (DeadObjectException e3) {
            // Posts message 1 with a StatusTask that calls onConnectionSuspended(1) on this object
            // from the handler. The already failed call is still returned.
            StatusTask task = new StatusTask(this, this);
            Handler handler = owner.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
            return call;
        }
    }

    @Override
    public final ApiMethodCall enqueueRequest(com.google.android.gms.internal.icing.d_2 call) {
        dispatchRequest(call);
        return call;
    }

    @Override
    public final boolean tryConnect() {
        ClientState2 owner = this.owner;
        // getClass only null-checks apiClient before the reset.
        owner.apiClient.getClass();
        owner.resetState();
        return true;
    }
}
