/*
 * WebChromeClient shared by two hosts, picked by mode: mode 0 serves a HomeJewelryFragment, other
 * modes a BaseWebviewActivity, cast from host on each callback. JavaScript alert and confirm
 * prompts become non-cancelable AlertDialogs whose listeners settle the JsResult. In the activity
 * case, confirm prompts on pages that fit the ring and esthe patterns are settled without a
 * dialog. Page-load progress is mirrored into the host's fields and views. host must have the type
 * its mode expects, or the casts throw ClassCastException.
 */
package app.home.wedding;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.common.MiscUtils;

import app.search4.JsDialogClickListener;
import app.search4.JsDialogCancelListener;
import app.search4.HallCampaignResultCallback;

import app.util2.DeepLinkRule;
import app.util2.SiteDeepLinkRule;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseWebviewActivity;
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment;

public final class JsWebChromeClient extends WebChromeClient {
    /**
     * Values other than 0 and 1 take the default branch of every method, so they act like 1 except
     * in onConsoleMessage.
     */
    public final int mode;
    public final Object host;


    public JsWebChromeClient(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (mode) {
            // Returning true reports the message as handled by this client, so the WebView does no
            // default handling of it.
            case 1:
                String.format("%s at %s line %d", consoleMessage.message(), consoleMessage.sourceId(), Integer.valueOf(consoleMessage.lineNumber()));
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String frameUrl, String message, JsResult jsResult) {
        switch (mode) {
            case 0: {
                // The dialog needs the fragment's activity; requireActivity throws
                // IllegalStateException when the fragment is not attached.
                AlertDialog.Builder builder = new AlertDialog.Builder(((HomeJewelryFragment) host).requireActivity());
                builder.setMessage(message);
                // Back presses and outside touches cannot dismiss a non-cancelable dialog, so the
                // button settles the JsResult; the cancel listener only runs on a programmatic
                // cancel.
                builder.setCancelable(false);
                // Mode 2 lands in DialogResultClickListener's confirm branch, and
                // DialogCancelListener mode 1 confirms too, so both paths confirm the alert.
                builder.setPositiveButton(R.string.ok, new DialogResultClickListener(jsResult, 2));
                builder.setOnCancelListener(new DialogCancelListener(1, jsResult));
                builder.show();
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder((BaseWebviewActivity) host);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new JsDialogClickListener(jsResult, 0));
                builder.setOnCancelListener(new JsDialogCancelListener(0, jsResult));
                builder.show();
                break;
            }
        }
        // Returning true tells the WebView this client owns the prompt, so the page waits until a
        // listener confirms or cancels the JsResult.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String frameUrl, String message, JsResult jsResult) {
        switch (mode) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(((HomeJewelryFragment) host).requireActivity());
                builder.setMessage(message);
                builder.setCancelable(false);
                // OK confirms (mode 0) and Cancel cancels (mode 1); a programmatic cancel also
                // cancels, through DialogCancelListener mode 0.
                builder.setPositiveButton(R.string.ok, new DialogResultClickListener(jsResult, 0));
                builder.setNegativeButton(R.string.cancel, new DialogResultClickListener(jsResult, 1));
                builder.setOnCancelListener(new DialogCancelListener(0, jsResult));
                builder.show();
                return true;
            }
            default: {
                BaseWebviewActivity activity = (BaseWebviewActivity) host;
                String url = activity.webView.getUrl();
                // Without a current URL there is nothing to test against the patterns, so the
                // prompt is declined without a dialog.
                if (url == null) {
                    jsResult.cancel();
                } else {
                    // Ring and esthe pages confirm without asking the user
                    DeepLinkRule rule = new SiteDeepLinkRule(url, 2);
                    // Each regex allows only letters, digits and underscores after c_, s_ or sh_,
                    // and needs the trailing slash: /s/ring/c_ab12/shop/s_9/ fits the third
                    // pattern, while /s/ring/c_ab12 fits none. Any reported match skips the
                    // dialog.
                    if (!rule.matches(MiscUtils.regex("^/s/ring/c_[0-9A-Za-z_]+/$"))
                            && !rule.matches(MiscUtils.regex("^/s/ring/c_[0-9A-Za-z_]+/shohin/s_[0-9A-Za-z_]+/$"))
                            && !rule.matches(MiscUtils.regex("^/s/ring/c_[0-9A-Za-z_]+/shop/s_[0-9A-Za-z_]+/$"))
                            && !rule.matches(MiscUtils.regex("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/$"))
                            && !rule.matches(MiscUtils.regex("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/plan/s_[0-9A-Za-z_]+/$"))
                            && !rule.matches(MiscUtils.regex("^/s/esthe/c_[0-9A-Za-z_]+/$"))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, new JsDialogClickListener(jsResult, 1));
                        builder.setNegativeButton(R.string.cancel, new JsDialogClickListener(jsResult, 2));
                        builder.setOnCancelListener(new JsDialogCancelListener(1, jsResult));
                        builder.show();
                    } else {
                        // Each auto-confirm replaces the activity's pendingRequest with a fresh
                        // callback, and this happens before the JsResult is confirmed.
                        activity.pendingRequest = new HallCampaignResultCallback(activity);
                        jsResult.confirm();
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        switch (mode) {
            case 0:
                // The super call runs first, and then the fragment's progress field takes the raw
                // 0 to 100 value.
                super.onProgressChanged(webView, newProgress);
                ((HomeJewelryFragment) host).progress = newProgress;
                return;
            default: {
                BaseWebviewActivity activity = (BaseWebviewActivity) host;
                // Holding the static syncLock serializes updates to loadingProgress and the view
                // flags with any other code that locks on it.
                synchronized (BaseWebviewActivity.syncLock) {
                    int previous = activity.loadingProgress;
                    // Only a crossing of 100 toggles the loading view: going from 100 to 20 shows
                    // it, from 60 to 100 hides it, and from 30 to 70 leaves it unchanged.
                    if (previous == 100 && newProgress != 100) {
                        activity.loadingView.setVisibility(View.VISIBLE);
                    } else if (previous != 100 && newProgress == 100) {
                        activity.loadingView.setVisibility(View.GONE);
                    }
                    activity.loadingProgress = newProgress;
                    if (newProgress == 100) {
                        // The mask is hidden once per shown content; clearing isContentShown keeps
                        // later reports of 100 from touching it again.
                        if (activity.isContentShown) {
                            activity.maskView.setVisibility(View.GONE);
                            activity.isContentShown = false;
                        }
                        String url = activity.webView.getUrl();
                        // onPostRequested runs on every report of 100 while isPageRestored is set
                        // and the URL is non-null, and it gets the WebView's current title.
                        if (url != null && activity.isPageRestored) {
                            activity.onPostRequested(url, activity.webView.getTitle());
                        }
                    }
                }
                return;
            }
        }
    }

}
