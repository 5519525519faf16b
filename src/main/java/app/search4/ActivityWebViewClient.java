package app.search4;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseWebviewActivity;

/**
 * The page client of the in-app browsers: web pages the screen keeps load in place, the others, app
 * links and other schemes go to the screen, and loading, finish and failure show on its views.
 */
public final class ActivityWebViewClient extends WebViewClient {
    public final BaseWebviewActivity activity;
    public final int kind;

    public ActivityWebViewClient(BaseWebviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        if (activity.shouldInterceptUrl(url)) {
            return true;
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // A page the screen keeps (noting how it shows it) loads in place; the screen hands the others on.
            if (activity.shouldOpenInternally(url)) {
                return false;
            }
            activity.openUrl(url, null, true);
            return true;
        }
        activity.handleUri(uri);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingView.setVisibility(View.GONE);
        activity.maskView.setVisibility(View.GONE);
        activity.onUrlLoaded(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            activity.loadingView.setVisibility(View.GONE);
            activity.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }
    }
}
