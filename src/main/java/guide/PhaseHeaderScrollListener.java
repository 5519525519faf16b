/*
 * Scroll listener for the guide category list screen that switches between the in-page phase title
 * and a header bar. On each scroll it measures the phase title's top in the window, less the
 * status bar height, and passes that offset with the header views to
 * CommonUtil.applyScrollTitleScale. A true result shows the header bar and header title, and a
 * false result restores the phase title. isHeaderSticky holds the current state, so views change
 * only when the state changes.
 */
package guide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.CommonUtil;

import net.Zenrorex.activity.guide.GuideCategoryListActivity;

public final class PhaseHeaderScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final GuideCategoryListActivity activity;

    public PhaseHeaderScrollListener(GuideCategoryListActivity guideCategoryListActivity) {
        this.activity = guideCategoryListActivity;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        GuideCategoryListActivity guideCategoryListActivity = this.activity;
        guideCategoryListActivity.phaseTitle.getLocationInWindow(guideCategoryListActivity.scrollLocation);
        int headerTop = guideCategoryListActivity.scrollLocation[1];
        int statusBarHeight = guideCategoryListActivity.statusBarHeight;
        // The offset is the title's window top minus the status bar height, so 300 and 75 give
        // 225.
        boolean zApplyScrollTitleScale = CommonUtil.applyScrollTitleScale(guideCategoryListActivity.header, guideCategoryListActivity.headerTitle, guideCategoryListActivity.phaseTitle, headerTop - statusBarHeight);
        if (zApplyScrollTitleScale && !guideCategoryListActivity.isHeaderSticky) {
            guideCategoryListActivity.phaseTitle.setVisibility(View.INVISIBLE);
            guideCategoryListActivity.headerTitle.setVisibility(View.VISIBLE);
            // The header background is decoded from the phase's drawable resource and scaled to
            // the screen width and the header bar's layout height each time the bar is shown.
            Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(guideCategoryListActivity.getResources(), CommonUtil.GetDrawableResId(guideCategoryListActivity, guideCategoryListActivity.phase.phaseHeaderImage)), guideCategoryListActivity.getScreenWidth(), guideCategoryListActivity.headerBarBg.getLayoutParams().height, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(guideCategoryListActivity.getResources(), bitmapCreateScaledBitmap);
            bitmapDrawable.setGravity(8388659);
            guideCategoryListActivity.headerBarBg.setImageDrawable(bitmapDrawable);
            guideCategoryListActivity.headerBarBg.setVisibility(View.VISIBLE);
            guideCategoryListActivity.isHeaderSticky = true;
            return;
        }
        // Reverts only while sticky, so repeated false results leave the views untouched.
        if (guideCategoryListActivity.isHeaderSticky && !zApplyScrollTitleScale) {
            guideCategoryListActivity.headerTitle.setVisibility(View.INVISIBLE);
            guideCategoryListActivity.phaseTitle.setVisibility(View.VISIBLE);
            guideCategoryListActivity.headerBarBg.setVisibility(View.GONE);
            guideCategoryListActivity.isHeaderSticky = false;
        }
    }
}
