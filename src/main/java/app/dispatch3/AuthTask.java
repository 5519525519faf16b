/*
 * Runs one of two HTTP calls on an AsyncTask and turns the reply into an AuthResult subclass that
 * is handed to a callback. The mode set at construction picks the path in both doInBackground and
 * onPostExecute: 0 runs the authorization request, and any other value runs the cert-keys request.
 * Callers must set request and callback before executing, with types matching the mode, because
 * both are cast without checks. Each execute method sorts the response by class into HttpError,
 * HttpResponse or HttpBody branches. The dispatch methods then map the result's class to
 * onRedirect, onCancel or onError.
 */
package app.dispatch3;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cert.CertKeyClient;
import app.core.AppController;
import http.AuthResponse;
import http.HttpBody;
import http.HttpError;
import http.HttpRequest;
import http.HttpResponse;
import http.RequestBase;
import jp.co.prilelor.ridsso.view.addaccount.AccessTokenCallback;
import jp.co.prilelor.ridsso.view.addaccount.CertKeysCallback;
import auth.oidc.JsonWebKey;

public final class AuthTask extends AsyncTask<Void, Void, AuthResult> {

    /**
     * Final, so the background switch and the main-thread switch always take the same branch.
     */
    public final int mode;
    /**
     * Must be an AuthRequest when mode is 0 and a CertKeysRequest otherwise, or the cast in
     * doInBackground throws ClassCastException.
     */
    public RequestBase request;
    /**
     * Cast in onPostExecute to AccessTokenCallback for mode 0 and to CertKeysCallback otherwise.
     */
    public AuthCallback callback;

    public AuthTask(int mode) {
        this.mode = mode;
    }

    /**
     * Runs off the main thread as AsyncTask requires, so network and JSON work happen here; the
     * returned result goes to onPostExecute.
     */
    @Override
    public final AuthResult doInBackground(Void... voids) {
        AuthResult result;
        switch (mode) {
            case 0:
                result = executeSendAuthorize((AuthRequest) request);
                break;
            default:
                result = executeCertKeys((CertKeysRequest) request);
        }
        return result;
    }

    /**
     * Runs on the main thread after doInBackground, so callbacks are invoked there.
     */
    @Override
    public final void onPostExecute(AuthResult result) {
        switch (mode) {
            case 0:
                dispatchSendAuthorize((AccessTokenCallback) callback, result);
                break;
            default:
                dispatchCertKeys((CertKeysCallback) callback, result);
        }
    }

    /**
     * Validates the request source, posts its parameters and classifies the reply; validation, URL
     * and JSON failures become results rather than thrown exceptions.
     */
    private static AuthResult executeSendAuthorize(AuthRequest request) {
        AuthResult result;

        // A null source skips all network work and yields an IllegalArgumentException result in
        // the final else branch.
        RequestSource impl = (RequestSource) request.source;
        if (impl != null) {
            try {
                // check param.
                impl.validate();
            } catch (IllegalArgumentException e) {
                // Validation runs before the HttpRequest is built, so invalid parameters send
                // nothing.
                return RequestBase.errorResult(e);
            }

            // The second argument is 1 here and 0 in executeCertKeys; HttpRequest defines its
            // meaning.
            HttpRequest httpRequest = new HttpRequest((String) request.url, 1);
            {
                // With a key client present, the request gets an empty, non-null header map;
                // otherwise headers are left as HttpRequest set them.
                if ((CertKeyClient) request.keyClient != null) {
                    // None HTTP header.
                    HashMap<String, String> header = new HashMap<>();
                    httpRequest.headers = header;
                }
            }
            // buildParams returns a raw HashMap, which is assigned as String to String without a
            // runtime check.
            HashMap<String, String> params = ((RequestSource) request.source).buildParams();
            httpRequest.params = params;
            AuthResponse response;
            try {
                response = httpRequest.execute();
            } catch (MalformedURLException e) {
                return RequestBase.errorResult(e);
            }

            // The first matching instanceof branch wins, so this order decides the result for a
            // response matching more than one type; an HttpError becomes a SuccessResult.
            if (response instanceof HttpError) {
                HttpError error = (HttpError) response;
                result = new SuccessResult(error);

            } else if (response instanceof HttpResponse) {
                // An HttpResponse becomes an ErrorResult whose message is the body's "error"
                // string, or "" when the body is not JSON or has no such key.
                HttpResponse errorResponse = (HttpResponse) response;
                try {
                    JSONObject body = new JSONObject(errorResponse.body);
                    String error = body.getString("error");
                    result = new ErrorResult(errorResponse, error);
                } catch (JSONException e) {
                    // could not get error type.
                    result = new ErrorResult(errorResponse, "");
                }

            } else if (response instanceof HttpBody) {
                HttpBody bodyResponse = (HttpBody) response;
                String body = bodyResponse.body;

                // TextUtils.isEmpty is true for both null and "", so a missing body gets the same
                // error.
                if (TextUtils.isEmpty(body)) {
                    result = RequestBase.errorResult(new IllegalStateException("Empty response body."));

                } else {
                    JSONObject response_body;
                    try {
                        response_body = new JSONObject(body);
                    } catch (JSONException e) {
                        // Returns at once with the raw JSONException as the cause, whereas the
                        // cert-keys path wraps it.
                        return RequestBase.errorResult(e);
                    }

                    // extract json
                    ArrayList<TokenResponseParam> missingRequiredParams = new ArrayList<>();
                    // Every TokenResponseParam constant must be a key; absent names are collected
                    // first, so two missing keys give one message naming both.
                    for (TokenResponseParam e : TokenResponseParam.values()) {
                        if (!response_body.has(e.name())) {
                            missingRequiredParams.add(e);
                        }
                    }
                    if (missingRequiredParams.size() > 0) {
                        result = RequestBase.errorResult(new IllegalStateException("Empty response require param. " + missingRequiredParams));
                    } else {
                        try {

                            // Only the response and id_token reach the builder; the other getters
                            // act as checks, since they throw JSONException when a key is absent
                            // or its value cannot be converted, which the catch below turns into
                            // an error result.
                            TokenResultBuilder builder = new TokenResultBuilder();
                            builder.response = bodyResponse;
                            response_body.getString("access_token");
                            response_body.getString("auto_login");
                            response_body.getInt("expires_in");
                            // id_token and prompt are read only when present, so their absence
                            // does not fail the parse.
                            if (response_body.has("id_token")) {
                                builder.idToken = response_body.getString("id_token"); // code
                            }
                            response_body.getString("new_regist_flg");
                            if (response_body.has("prompt")) {
                                response_body.getString("prompt");
                            }
                            response_body.getString("refresh_token");
                            response_body.getString("scope");
                            response_body.getString("token_type");
                            // idToken stays null in the TokenResult when the body has no id_token.
                            result = new TokenResult(builder);

                        } catch (JSONException e) {
                            result = RequestBase.errorResult(e);
                        }
                    }
                }
            } else {
                // Reached when the response is null or is none of the three classes.
                result = RequestBase.errorResult(new IllegalStateException("unknown http response..."));
            }
        } else {
            result = RequestBase.errorResult(new IllegalArgumentException("request parameter is null."));
        }

        return result;
    }

    /**
     * Fetches the key set without request parameters or validation, and collects each parseable
     * JSON key as a JsonWebKey in a CertKeysResult.
     */
    private static AuthResult executeCertKeys(CertKeysRequest request) {
        AuthResult result;
        HttpRequest httpRequest = new HttpRequest((String) request.url, 0);
        {
            if ((CertKeyClient) request.keyClient != null) {
                // None HTTP header.
                HashMap<String, String> header = new HashMap<>();
                httpRequest.headers = header;
            }
        }

        AuthResponse response;
        try {
            response = httpRequest.execute();
        } catch (MalformedURLException e) {
            return RequestBase.errorResult(e);
        }

        if (response instanceof HttpError) {
            HttpError error = (HttpError) response;
            result = new SuccessResult(error);

        } else if (response instanceof HttpResponse) {
            HttpResponse temporary = (HttpResponse) response;
            // An HttpResponse becomes a FailureResult without its body being read.
            result = new FailureResult(temporary);

        } else if (response instanceof HttpBody) {
            HttpBody bodyResponse = (HttpBody) response;
            String body = bodyResponse.body;

            if (TextUtils.isEmpty(body)) {
                result = RequestBase.errorResult(new IllegalStateException("Empty response body."));

            } else {
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    return RequestBase.errorResult(new IllegalStateException("failure convert response data to json object.", e));
                }

                // extract json
                ArrayList<CertKeysResponseParam> missingRequiredParams = new ArrayList<>();
                // Same rule as the token path: every CertKeysResponseParam name must be present,
                // and missing ones are reported together.
                for (CertKeysResponseParam e : CertKeysResponseParam.values()) {
                    if (!json.has(e.name())) {
                        missingRequiredParams.add(e);
                    }
                }
                if (missingRequiredParams.size() > 0) {
                    result = RequestBase.errorResult(new IllegalStateException("Empty response require param. " + missingRequiredParams));
                } else {
                    try {
                        // getJSONArray throws when keys is not an array, which lands in the catch
                        // below; an empty array is rejected explicitly.
                        JSONArray keys = json.getJSONArray("keys");
                        if (keys == null || keys.length() == 0) {
                            result = RequestBase.errorResult(new IllegalStateException("Cert keys is empty."));
                        } else {
                            // The controller gathers parsed keys in its sr list, which
                            // CertKeysResult copies when it is constructed.
                            AppController controller = new AppController(bodyResponse);
                            for (int i = 0; i < keys.length(); i++) {
                                JSONObject key = keys.getJSONObject(i);
                                JsonWebKey jwk = request.client.parseKey(key);
                                // Keys for which parseKey returns null are skipped, so three
                                // entries with one rejected add only two keys.
                                if (jwk != null) {
                                    ((ArrayList) controller.sr).add(jwk);
                                }
                            }
                            result = new CertKeysResult(controller);
                        }
                    } catch (JSONException e) {
                        result = RequestBase.errorResult(new IllegalStateException("invalid response data.", e));
                    }
                }
            }
        } else {
            result = RequestBase.errorResult(new IllegalStateException("unknown http response..."));
        }
        return result;
    }

    /**
     * SuccessResult goes to onRedirect, ErrorResult to onCancel and TokenResult to onError; any
     * other result type calls no method.
     */
    private void dispatchSendAuthorize(AccessTokenCallback callback, AuthResult result) {
        if (result instanceof SuccessResult) {
            callback.onRedirect((SuccessResult) result);

        } else if (result instanceof ErrorResult) {
            callback.onCancel((ErrorResult) result);

        } else if (result instanceof TokenResult) {
            callback.onError((TokenResult) result);
        }
    }

    /**
     * Same pattern for cert keys: SuccessResult goes to onRedirect, FailureResult to onCancel and
     * CertKeysResult to onError.
     */
    private void dispatchCertKeys(CertKeysCallback callback, AuthResult result) {
        if (result instanceof SuccessResult) {
            callback.onRedirect((SuccessResult) result);

        } else if (result instanceof FailureResult) {
            callback.onCancel((FailureResult) result);

        } else if (result instanceof CertKeysResult) {
            callback.onError((CertKeysResult) result);
        }
    }


}
