/*
 * Runs one of two tasks chosen by kind; any other kind does nothing. Kind 0 is built by the
 * controller constructor. It sends an HttpRequest to the request's URL on the thread that calls
 * run(), maps the response to an AuthResult, and posts that result to the main-thread Handler held
 * in extra, where deliver passes it to one callback method. Kind 3 scrolls the activity's slider
 * horizontally, relative to a view's left edge. The fields are public and are written during the
 * run: kind 0 stores its result in target before posting.
 */
package app.dispatch3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.net.MalformedURLException;
import java.util.HashMap;

import net.Zenrorex.activity.hall.ClientExperienceListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppController;
import cert.CertKeyClient;
import http.AuthResponse;
import http.HttpBody;
import http.HttpError;
import http.HttpRequest;
import http.HttpResponse;
import http.RequestBase;

public final class DispatchRunnable
        implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public Object target;
    public Object extra;
    public Object argument;

    @Override
    public final void run() {
        // Any throwable, including a checked one, is rethrown unchanged through sneakyThrow,
        // because run() cannot declare checked exceptions.
        try {
            switch (kind) {
                case 0: {
                    AppController controller = (AppController) argument;
                    AuthRequest request = (AuthRequest) controller.sr;
                    String url = (String) request.url;
                    HttpRequest call = new HttpRequest(url, 0);
                    if ((CertKeyClient) request.keyClient != null) {
                        call.headers = new HashMap<>();
                    }
                    AuthResult result;
                    try {
                        AuthResponse response = call.execute();
                        // Each of the three response types maps to its own result class. A
                        // response of any other type becomes an error result.
                        if (response instanceof HttpError) {
                            result = new SuccessResult(response);
                        } else if (response instanceof HttpResponse) {
                            result = new FailureResult((HttpResponse) response);
                        } else if (response instanceof HttpBody) {
                            HttpBody success = (HttpBody) response;
                            String body = success.body;
                            // A null body and an empty body are handled the same way, so neither
                            // reaches the JSON parser.
                            if (TextUtils.isEmpty(body)) {
                                result = RequestBase.errorResult(new IllegalStateException("Empty response body."));
                            } else {
                                // Invalid JSON throws a JSONException. It is caught below and
                                // becomes an error result instead of leaving run().
                                JSONObject object = new JSONObject(body);
                                // Only "issuer" is required. A missing one fails the whole result
                                // and is named in the message.
                                if (!object.has("issuer")) {
                                    result = RequestBase.errorResult(new IllegalStateException("Empty response require param. [issuer]"));
                                } else {
                                    TokenResultBuilder config = new TokenResultBuilder();
                                    config.response = success;
                                    // The issuer travels as the result's code.
                                    config.idToken = object.getString("issuer");
                                    result = new CodeResult(config);
                                }
                            }
                        } else {
                            result = RequestBase.errorResult(new IllegalStateException("unknown http response..."));
                        }
                    } catch (MalformedURLException | JSONException e) {
                        // Only a malformed URL or a JSON failure becomes a result here. Any other
                        // exception leaves through the outer catch, and then no callback is
                        // posted.
                        result = RequestBase.errorResult(e);
                    }
                    // The posted lambda reads this field when it runs on the Handler's thread, not
                    // when it is posted.
                    target = result;
                    ((Handler) extra).post(() -> deliver((AuthCallback) controller.cfg, (AuthResult) target));
                    break;
                }
                case 3: {
                    ClientExperienceListActivity proView = (ClientExperienceListActivity) argument;
                    int leftCord = ((View) target).getLeft();
                    int imageWidth = proView.screenWidth - ((ImageView) extra).getWidth();
                    // Worked example: left 500, screenWidth 1080 and image width 200 give 1080 -
                    // 200 = 880. Half of that is 440, so the slider scrolls to x = 60.
                    int finalValue = leftCord - imageWidth / 2;
                    proView.sliderScrollView.smoothScrollTo(finalValue, 0);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * A transport failure reaches onRedirect, an HTTP error onCancel and the issuer onError, as
     * the discovery callback reads them. A result of any other type reaches no callback.
     */
    private static void deliver(AuthCallback callback, AuthResult result) {
        if (result instanceof SuccessResult) {
            callback.onRedirect((SuccessResult) result);
        } else if (result instanceof FailureResult) {
            callback.onCancel(result);
        } else if (result instanceof CodeResult) {
            callback.onError(result);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does nothing at runtime and the original
        // throwable propagates. The RuntimeException return type lets a caller write throw
        // sneakyThrow(ex).
        throw (T) thrown;
    }

    /**
     * For kind 3, argument is the activity, target is the view whose left edge is read, and extra
     * is the ImageView whose width is subtracted from the screen width. The boolean is never read.
     */
    public DispatchRunnable(int kind, Object argument, Object target, Object extra, boolean unused) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        this.extra = extra;
    }

    public DispatchRunnable(AppController controller) {
        this.kind = 0;
        this.argument = controller;
        // Because this Handler is on the main looper, deliver and the callback run on the main
        // thread, whichever thread runs this task.
        this.extra = new Handler(Looper.getMainLooper());
    }
}
