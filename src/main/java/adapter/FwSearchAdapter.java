/*
 * Finishes a pending authenticator response from the result of the availability check, with one
 * call on response per callback. onError passes result on only when the SessionResult has both
 * autoLogin and newRegistFlag set, and otherwise reports code 1. onRedirect reports code 6 with
 * the message of the HTTP error's exception. response must be set before any callback arrives.
 */
package adapter;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;

import app.account.RsoAuthenticator;
import app.dispatch3.AuthCallback;
import app.dispatch3.AuthResult;
import app.dispatch3.SessionResult;
import app.dispatch3.SuccessResult;
import http.HttpError;
import http.HttpResponse;

/**
 * Finishes a getAuthToken request once the app check has answered: an available SSO service gets
 * the step's result, anything else an error.
 */
public final class FwSearchAdapter implements AuthCallback {
    public RsoAuthenticator authenticator;
    public AccountAuthenticatorResponse response;
    public Bundle result;
    public String callerPackage;

    @Override
    public void onRedirect(SuccessResult res) {
        response.onError(6, "[Authenticator] [CheckAvailabilityAppApi] " + ((HttpError) res.response).exception.getMessage());
    }

    @Override
    public void onError(AuthResult authResult) {
        SessionResult availability = (SessionResult) authResult;
        if (availability.autoLogin && availability.newRegistFlag) {
            response.onResult(result);
        } else {
            response.onError(1, "[Authenticator] [CheckAvailabilityAppApi] sso not available.");
        }
    }

    @Override
    public void onCancel(AuthResult authResult) {
        HttpResponse httpResponse = (HttpResponse) authResult.response;
        String message = "[Authenticator] [CheckAvailabilityAppApi] HTTP status code:" + httpResponse.statusCode
                + "body:" + httpResponse.body + " target:" + callerPackage;
        // Statuses of 500 and above give code 1, so status 503 gives 1 and status 404 gives 6.
        response.onError(httpResponse.statusCode >= 500 ? 1 : 6, message);
    }
}
