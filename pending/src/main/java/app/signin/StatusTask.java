/*
 * Handler task with two modes. Mode 0 calls onConnectionSuspended(1) on a ClientCallbacks. Mode 1
 * hands a ConnectionResult with code 16 to connection progress callbacks.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;

public final class StatusTask extends StateBoundTask {
    /**
     * Fixed by the constructor; execute casts target to the type that matches it.
     */
    public final int mode;
    public final Object target;

    public StatusTask(ClientCallbacks callbacks, ClientCallbacks state) {
        super(state);
        mode = 0;
        target = callbacks;
    }

    public StatusTask(ConnectionCallbacks2 state, com.google.android.gms.common.internal.d_2 progressCallbacks) {
        super(state);
        mode = 1;
        target = progressCallbacks;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                ((ClientCallbacks)target).onConnectionSuspended(1);
                break;
            default:
                ((com.google.android.gms.common.internal.d_2) target).a(new ConnectionResult(16, null));
                break;
        }
    }
}
