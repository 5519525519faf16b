/*
 * Handler-posted step that finishes a connection attempt, chosen by kind. Kind 0 passes a
 * ConnectionResult from a ResolveTask to that task owner's fail. Kind 1 handles a sign-in response
 * only while the target is still in step 0. If z() holds, it checks the nested account result,
 * then installs the account accessor and flags and advances. Otherwise it either fails the target
 * or, when retry is on and y() is false, calls clearSignIn and advances.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class ResultRunnable extends StateBoundTask {
    public final int kind;
    public final Object data;
    public final Object value;

    public ResultRunnable(ResolveTask resolveTask, ConnectionCallbacks2 state, ConnectionResult connectionResult) {
        super(state);
        // execute casts data and value by kind. The two constructors fill them in opposite roles:
        // the task and result here, the zak and target in the second.
        kind = 0;
        data = resolveTask;
        value = connectionResult;
    }

    public ResultRunnable(GoogleApiClientImpl googleApiClientImpl, GoogleApiClientImpl target, zak zakVar) {
        super(googleApiClientImpl);
        kind = 1;
        value = target;
        data = zakVar;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                ResolveTask resolveTask = (ResolveTask) data;
                resolveTask.owner.fail((ConnectionResult) value);
                return;
            default:
                GoogleApiClientImpl googleApiClientImpl = (GoogleApiClientImpl) value;
                zak zakVar = (zak) data;
                // A response that arrives after the target left step 0 is dropped.
                if (googleApiClientImpl.isInStep(0)) {
                    ConnectionResult connectionResult = zakVar.b;
                    if (connectionResult.z()) {
                        zav zavVar = zakVar.c;
                        x_2.g(zavVar);
                        ConnectionResult connectionResult2 = zavVar.c;
                        // When z() is false on the nested result, the target fails with that
                        // nested result, not the outer one.
                        if (!connectionResult2.z()) {
                            String valueOf = String.valueOf(connectionResult2);
                            Exception exc = new Exception();
                            // The new Exception is passed only so the log carries a stack trace.
                            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                            googleApiClientImpl.fail(connectionResult2);
                        } else {
                            googleApiClientImpl.accountResolved = true;
                            IBinder iBinder = zavVar.b;
                            com.google.android.gms.common.internal.l_2 accessor;
                            // A null binder gives a null accessor ahead of the x_2.g check.
                            if (iBinder == null) {
                                accessor = null;
                            } else {
                                int f = com.google.android.gms.common.internal.a_2.f;
                                // A local implementation in this process is used directly.
                                // Otherwise the binder is wrapped in j0_2 with the same
                                // descriptor.
                                IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                if (localInterface instanceof com.google.android.gms.common.internal.l_2) {
                                    accessor = (com.google.android.gms.common.internal.l_2) localInterface;
                                } else {
                                    accessor = new com.google.android.gms.common.internal.j0_2(iBinder,
                                            "com.google.android.gms.common.internal.IAccountAccessor", 2);
                                }
                            }
                            x_2.g(accessor);
                            // The accessor and flags are set before advance so that the next step
                            // can read them.
                            googleApiClientImpl.accountAccessor = accessor;
                            googleApiClientImpl.saveDefaultAccount = zavVar.d;
                            googleApiClientImpl.serverAuthRequested = zavVar.x;
                            googleApiClientImpl.advance();
                        }
                    } else if (!googleApiClientImpl.retrySignIn || connectionResult.y()) {
                        googleApiClientImpl.fail(connectionResult);
                    } else {
                        googleApiClientImpl.clearSignIn();
                        googleApiClientImpl.advance();
                    }
                }
                return;
        }
    }
}
