/*
 * Bound service whose onCreate builds an RsoAuthenticator, links it back to this service, and
 * gives it an ApiResponseParser built with the Marshmallow API level; onBind then returns that
 * authenticator's binder.
 */
package jp.co.prilelor.ridsso.account;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.account.RsoAuthenticator;
import app.mirerio.ApiResponseParser;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("Registered")
public class RSOAccountAuthenticatorService extends Service {
    public RsoAuthenticator authenticator;

    @Override
    public final void onCreate() {
        super.onCreate();
        RsoAuthenticator authenticator = new RsoAuthenticator(this);
        authenticator.service = this;
        authenticator.versionState = new ApiResponseParser(Build.VERSION_CODES.M, (byte) 0);
        this.authenticator = authenticator;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so authenticator is already set here.
        return authenticator.getIBinder();
    }
}
