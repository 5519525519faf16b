/*
 * At the end of an animation, runs the WebviewActivity's bookmark script in its WebView when one
 * is set, then shows a view and starts the next animation on loadView.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import common.ActivityHolder;

import net.Zenrorex.activity.web.WebviewActivity;

public final class WebviewLoadAnimationListener implements Animation.AnimationListener {

    public final ActivityHolder activityRef;
    public final View view;
    public final View loadView;
    public final Animation animation;

    public WebviewLoadAnimationListener(ActivityHolder activityRef, View view, View loadView, Animation animation) {
        super();
        this.activityRef = activityRef;
        this.view = view;
        this.loadView = loadView;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation finished) {
        // A null holder skips only the script step; the view is still shown and the next animation
        // still starts.
        if (this.activityRef != null) {
            // The held activity is cast to WebviewActivity, so any other activity type throws
            // ClassCastException.
            WebviewActivity activity = (WebviewActivity) this.activityRef.activity;
            String script = activity.bookmarkScript;
            if (script != null) {
                WebView webView = activity.webView;
                StringBuilder url = new StringBuilder();
                // Loading a javascript: URL runs the script in the page currently shown.
                url.append("javascript:");
                url.append(script);
                webView.loadUrl(url.toString());
            }
        }

        this.view.setVisibility(View.VISIBLE);
        this.loadView.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation repeated) {
    }

    @Override
    public final void onAnimationStart(Animation started) {
    }
}
