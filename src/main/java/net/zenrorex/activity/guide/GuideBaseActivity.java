/*
 * Supplies the shared frame for guide screens: it builds the base view from the guide layout,
 * places a subclass's content layout into the guide screen container, and swaps that container for
 * either a loading animation or a reload cell. Subclasses call setContentLayout early in onCreate,
 * because the visibility helpers look up views that exist only after the base layout is built.
 * onResume hides any reload cell left showing from before.
 */
package net.Zenrorex.activity.guide;

import app.clicks.ClickDispatcher;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;

import app.ui2.ZexyBaseView;

/**
 * base activity for all guide
 *
 */
public abstract class GuideBaseActivity extends BaseActivity {
    /**
     * Set by createBaseView, which setContentLayout calls; subclasses reach the footer through it,
     * so it is null until then.
     */
    public ZexyBaseView baseLayout;

    @Override
    public final ZexyBaseView createBaseView(int toolbarId) {

        baseLayout = super.createBaseView(R.layout.guide_base_view);
        baseLayout.setCurrentMenuId(4);
        return baseLayout;
    }

    public abstract void reloadContent();

    /**
     * Width in pixels of the default display; subclasses use it to scale images to the full screen
     * width.
     */
    public final int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public final void setContentLayout(int layoutResourceID) {
        // The base view must be built first, because the guide_screen_layout container looked up
        // next exists only inside it. The inflated content fills the container in both directions.
        createBaseView(R.layout.guide_base_view);
        ((FrameLayout) findViewById(R.id.guide_screen_layout)).addView(LayoutInflater.from(this).inflate(layoutResourceID, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loading and content exclude each other: showing the loader hides the screen container, and
     * hiding the loader brings the container back.
     */
    public final void showLoading(boolean isShow) {
        if (isShow) {
            findViewById(R.id.guide_screen_layout).setVisibility(View.GONE);
            findViewById(R.id.guide_animation_loading_layout).setVisibility(View.VISIBLE);
            View loadingView = findViewById(R.id.guide_animation_loading);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.guide_screen_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_animation_loading_layout).setVisibility(View.GONE);
            View loadingView = findViewById(R.id.guide_animation_loading);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a reload cell that may still be showing when the screen returns to the
        // foreground.
        showNetworkError(false);
    }

    /**
     * On error, the reload cell replaces the content, the reload button gets a new listener on
     * each call, and a short network-error toast appears.
     */
    public void showNetworkError(boolean isShow) {
        if (isShow) {
            findViewById(R.id.guide_screen_layout).setVisibility(View.GONE);
            findViewById(R.id.guide_reload_cell).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_reload_btn).setOnClickListener(new ClickDispatcher(4, this));

            Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show();

        } else {
            findViewById(R.id.guide_screen_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_reload_cell).setVisibility(View.GONE);
        }
    }
}
