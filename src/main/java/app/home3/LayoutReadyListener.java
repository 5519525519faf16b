/*
 * Runs a one-time task once a view has been laid out, with the constructor's kind choosing the
 * task and the type the target must have. Kind 0 measures the home tab strip on screen, shows the
 * ring dialog with those measurements and records that the dialog was shown. Kind 1 waits for a
 * nonzero back-view height before building the fair detail sliding panel. Any other kind expands
 * the clip screen's app bar and sets the anchor's bottom margin to the bar's height. Each branch
 * unregisters the listener once its work is done, so later layout passes do not repeat it.
 */
package app.home3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.tracking.HomeModalPage;
import app.util2.SlidingPanel;
import app.clip.ui2.ClipHost;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.clip.fragment.ClipBaseFragment;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.fragment.dialog.RingDialogFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.sc.TrackingHelper;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 0: home ring dialog, 1: fair detail panel, other: clip fragment margin
    public final int kind;
    /**
     * Cast according to kind: a HomeActivity, a ClientFairDetailActivity or a ClipBaseFragment; a
     * mismatch throws ClassCastException.
     */
    public final Object target;
    public final View anchor;

    public LayoutReadyListener(Object target, View anchor, int kind) {
        this.kind = kind;
        this.target = target;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                // getLocationOnScreen fills this with the strip's x and y in screen pixels, which
                // are passed to the dialog alongside the width and height.
                int[] location = new int[]{0, 0};
                TabLayout tabLayout = ((TabLayout) anchor);
                tabLayout.getLocationOnScreen(location);
                int width = tabLayout.getWidth();
                int height = tabLayout.getHeight();

                // The listener is removed before the dialog is shown, so a later layout pass
                // cannot open a second one.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Bundle args = new Bundle();
                args.putIntArray("tabLayoutLocationArray", location);
                args.putInt("tabLayoutWidth", width);
                args.putInt("tabLayoutHeight", height);

                RingDialogFragment dialog = new RingDialogFragment();
                dialog.setArguments(args);
                HomeActivity activity = (HomeActivity) target;
                dialog.show(activity.getSupportFragmentManager(), "RingDialogFragment");

                SystemPreference preferences = new SystemPreference(activity.getApplicationContext());
                preferences.ringDialogShown = true;
                preferences.persist();

                EncryptionHallPreference prefs = new EncryptionHallPreference(activity.getApplicationContext(), 1);
                TrackingHelper.track(activity.getApplication(), new HomeModalPage(prefs.getCurrentHanCd()));

                break;
            }
            case 1: {
                View back = anchor;
                int height = back.getHeight();
                // A zero height means the view is not measured yet; the listener stays registered
                // and retries on the next layout pass.
                if (height > 0) {
                    back.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((ClientFairDetailActivity) target).hallHelper = new SlidingPanel(back, height, 0);
                }

                break;
            }
            default: {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ClipBaseFragment clipFragment = (ClipBaseFragment) target;
                ClipHost host = clipFragment.listener;
                if (host != null) {
                    AppBarLayout appBarLayout = ((ClipActivity) host).appBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true);
                    }

                    // Only margin-capable layout params are changed; with other params the anchor
                    // is left as it is.
                    ViewGroup.LayoutParams layoutParams = anchor.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        ClipActivity hoist = (ClipActivity) clipFragment.listener;
                        View appBarView = hoist.appBarLayout;
                        // Example: an app bar 168 pixels tall gives a bottom margin of 168; with
                        // no app bar the margin is 0.
                        marginLayoutParams.bottomMargin = appBarView != null ? appBarView.getHeight() : 0;
                        anchor.setLayoutParams(marginLayoutParams);
                    }
                }

                break;
            }
        }
    }
}
