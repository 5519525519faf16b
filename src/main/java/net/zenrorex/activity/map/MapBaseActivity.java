/*
 * Base for the map activities that keeps a map of in-flight HTTP requests and cancels them all on
 * stop or after a connection error. showConnectError runs under lock; once it sets errorShown,
 * later calls return at once. It shows a non-cancelable dialog only while alive is true, a flag
 * set in onCreate and cleared in onDestroy. onCreate also configures AbTestManager, and onStart
 * records a map search page view only for MapMainActivity itself.
 */
package net.Zenrorex.activity.map;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.abtest2.AbTestManager;
import guide.DialogClickListener;
import app.interceptor.HttpRequest;
import app.map.page.MapSearchPage;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseMapActivity;
import net.Zenrorex.sc.TrackingHelper;

public abstract class MapBaseActivity extends BaseMapActivity {

    public final Object lock = new Object();
    public boolean errorShown;
    /**
     * Values must be HttpRequest objects, because cancelRequests casts each one; the keys are not
     * read here.
     */
    public HashMap requests;
    public boolean alive;

    public final void cancelRequests() {
        if (requests != null && requests.size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) requests.entrySet()) {
                ((HttpRequest) entry.getValue()).cancel();
            }
            // Cleared after cancelling so a later call does not cancel the same requests again.
            requests.clear();
        }
    }

    public final void showConnectError() {
        // The lock and errorShown let concurrent callers show at most one dialog. errorShown is
        // set even when the dialog is skipped because the activity is no longer alive.
        synchronized (lock) {
            if (errorShown) {
                return;
            }
            errorShown = true;
            String message = getString(R.string.dialog_connect_error);
            if (alive) {
                // The OK listener casts this to MapMainActivity, so the dialog can only be shown
                // from that subclass.
                new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), new DialogClickListener(6, (MapMainActivity) this))
                    .show();
            }
            cancelRequests();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        // 7200000 ms is 2 hours (7200000 / 1000 / 3600). It is a static field, set before
        // configure is called, and it applies to every user of AbTestManager.
        AbTestManager.checkIntervalMillis = 7200000L;
        Context context = getApplicationContext();
        AbTestManager.configure(context);
    }

    @Override
    public void onDestroy() {
        alive = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // equals compares exact classes, so subclasses of MapMainActivity do not track here.
        if (MapMainActivity.class.equals(getClass())) {
            Application app = getApplication();
            String cookie = AppUtils.getCookieValue(getApplicationContext(),
                    new Uri.Builder().scheme("https").authority("wedding.example")
                            .path("s/ring/").build().toString(),
                    "han_RING");
            TrackingHelper.track(app, new MapSearchPage(cookie));
        }
    }

    @Override
    public void onStop() {
        // Requests are cancelled before the superclass stop runs.
        cancelRequests();
        super.onStop();
    }
}
