/*
 * Receives sign-in results and passes each one to the owning client's handler as a what-1 message
 * carrying a ResultRunnable, so the result is processed on that handler's thread.
 */
package app.signin;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

import t9.SignInCallbacks;

public final class WeakSignInCallback extends SignInCallbacks {
    
    public final WeakReference<GoogleApiClientImpl> owner;
    
    public WeakSignInCallback(GoogleApiClientImpl GoogleApiClientImpl) {
        this.owner = new WeakReference<GoogleApiClientImpl>(GoogleApiClientImpl);
    }
    
    @Override // SignInCallbacks
    public final void onSignInResult(final zak response) {
        Object o = this.owner.get();
        // When the client has already been collected, the result is dropped without posting
        // anything.
        if (o == null) {
            return;
        }
        final ClientState2 state = ((GoogleApiClientImpl) o).a;
        final GoogleApiClientImpl googleApiClientImpl = (GoogleApiClientImpl) o;
        Handler handler = state.i;
        ResultRunnable resultRunnable = new ResultRunnable(googleApiClientImpl, googleApiClientImpl, response);
        Message message = handler.obtainMessage(1, resultRunnable);
        handler.sendMessage(message);

    }
}
