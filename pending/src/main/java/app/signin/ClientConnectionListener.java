/*
 * Passes connection events to a GoogleApiClientImpl. On connect it starts sign-in on the owner's
 * SignInClient with a callback that holds the owner only weakly. On connection failure it takes
 * the owner's lock and either calls the owner's a() then i(), or passes the result to g().
 */
package app.signin;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;

import t9.SignInClient;

public final class ClientConnectionListener implements com.google.android.gms.common.api.k_2, com.google.android.gms.common.api.l_2 {
    
    public final GoogleApiClientImpl owner;

    
    public ClientConnectionListener(final GoogleApiClientImpl owner) {
        this.owner = owner;
    }
    
    @Override // k_2
    public final void f(final Bundle bundle) {
        final GoogleApiClientImpl owner = this.owner;
        com.google.android.gms.common.internal.x_2.g(owner.K);
        final SignInClient signInClient = owner.D;
        com.google.android.gms.common.internal.x_2.g(signInClient);
        // Because the callback holds its owner through a WeakReference, a sign-in still in flight
        // does not keep the client reachable.
        signInClient.c(new WeakSignInCallback(owner));
    }
    
    @Override // k_2
    public final void a(final int n) {
    }
    
    @Override // l_2
    public final void b(final ConnectionResult connectionResult) {
        final GoogleApiClientImpl owner = this.owner;
        final Lock lock = owner.b;
        // The lock is held across both the owner.E check and each branch, so the choice and the
        // owner calls it leads to happen as one step for other holders of the lock.
        lock.lock();
        try {
            if (owner.E && !connectionResult.y()) {
                owner.a();
                owner.i();
            }
            else {
                owner.g(connectionResult);
            }
        }
        finally {
            lock.unlock();
        }
    }
}
