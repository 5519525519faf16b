/*
 * Base for pending results that run against one client. The constructor rejects a null client or
 * Api and keeps the Api's key so callers can find the matching client; subclasses do the remote
 * work in runOnClient, and setFailure ends the result with a failure status.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.m_2;
import com.google.android.gms.common.internal.x_2;

public abstract class ApiMethodCall extends BasePendingResult implements ResultSetter {
    public final g_2 clientKey;
    public final h_2 api;

    public ApiMethodCall(h_2 api, m_2 apiClient) {
        super(apiClient);
        x_2.h(apiClient, "GoogleApiClient must not be null");
        x_2.h(api, "Api must not be null");
        clientKey = api.b;
        this.api = api;
    }

    public abstract void runOnClient(b_2 googleApiClient) throws RemoteException;

    public final void setFailure(Status status) {
        // Only a status code above zero passes. A code of zero or below is rejected before D is
        // called.
        x_2.b(!(status.a <= 0), "Failed result must not be success");
        D(status);
    }
}
