/*
 * Sign-in callbacks that connect a sign-in connection to a client manager. Scopes come from the
 * given settings, and the factory is always the default. f starts sign-in with this object as the
 * callback, and completion is reposted on the handler as a SwitchRunnable. a(int) and b report to
 * the session or connector found through manager. signInClient and manager must be set before
 * these callbacks run.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import s9.SignInApis;
import t9.SignInCallbacks;
import t9.SignInConnection;

public final class SignInClient extends SignInCallbacks implements k_2, l_2 {
    public static final com.google.android.gms.internal.icing.z_2 DEFAULT_FACTORY = SignInApis.FACTORY;
    public final Context context;
    public final Handler handler;
    public final com.google.android.gms.common.internal.i_2 clientSettings;
    public final com.google.android.gms.internal.icing.z_2 factory;
    public SignInConnection signInClient;
    public final Set scopes;
    public ClientConnector manager;

    public SignInClient(Context context, Handler handler, com.google.android.gms.common.internal.i_2 settings) {
        this.context = context;
        this.handler = handler;
        clientSettings = settings;
        scopes = settings.a;
        factory = DEFAULT_FACTORY;
    }

    @Override
    public final void onSignInComplete(zak zakVar) {
        // Completion is handled on the handler's looper, not on the calling thread.
        handler.post(new SwitchRunnable(1, this, zakVar));
    }

    @Override
    public final void f(Bundle bundle) {
        signInClient.signIn(this);
    }

    @Override
    public final void a(int i) {
        ClientConnector connector = manager;
        ClientSession session = (ClientSession) connector.apiManager.sessions.get(connector.apiKey);
        // With no session for the key, the event is ignored. A resolving session gets a failure
        // with code 17 in place of the int.
        if (session != null) {
            if (session.resolving) {
                session.onSignInFailed(new ConnectionResult(17));
            } else {
                session.a(i);
            }
        }
    }

    @Override
    public final void b(ConnectionResult connectionResult) {
        manager.reportFailure(connectionResult);
    }
}
