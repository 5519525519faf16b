/*
 * Global layout listener for the guide category top screen whose mode, fixed at construction,
 * picks one job. Mode 0 stores the footer height as the activity's scroll threshold. Mode 1 sizes
 * the header image to its aspect ratio over the screen width and gives the header bar background
 * and the top area matching heights. Any other mode makes the empty completion area as tall as the
 * completion area. Mode 1 and the default mode skip their work when the values they depend on have
 * not changed since their last pass.
 */
package guide;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util2.CommonUtil;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;

public final class LayoutSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GuideCategoryTopActivity activity;
    public final int mode;
    /** The sizes the last pass of modes 1 and 2 worked from: the same sizes again need no new layout. */
    private java.util.List<Object> laidOutFor;

    /**
     * Returns true when sizes equal, element by element, the ones from the previous call, and
     * otherwise stores them and returns false. The first call always returns false because
     * laidOutFor starts null. Heights and the ratio are boxed, so the comparison is by value.
     */
    private boolean settled(Object... sizes) {
        if (java.util.Arrays.asList(sizes).equals(laidOutFor)) {
            return true;
        }
        laidOutFor = java.util.Arrays.asList(sizes);
        return false;
    }

    public LayoutSyncListener(GuideCategoryTopActivity guideCategoryTopActivity, int mode) {
        this.mode = mode;
        this.activity = guideCategoryTopActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        GuideCategoryTopActivity guideCategoryTopActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Runs on every pass without a guard, since it only stores a number and changes no
                // layout.
                guideCategoryTopActivity.scrollThreshold = guideCategoryTopActivity.footerView.getHeight();
                break;
            case 1:
                // Both the ratio and the header height are compared, so a change in either one
                // triggers a new layout.
                if (settled(guideCategoryTopActivity.headerAspectRatio, guideCategoryTopActivity.headerBackground.getHeight())) {
                    break;
                }
                CommonUtil.setImageAspectHeight(guideCategoryTopActivity.headerBackground, guideCategoryTopActivity.headerAspectRatio, guideCategoryTopActivity.getScreenWidth());
                ViewGroup.LayoutParams layoutParams = guideCategoryTopActivity.headerBarBackground.getLayoutParams();
                layoutParams.height = guideCategoryTopActivity.headerBackground.getHeight();
                guideCategoryTopActivity.headerBarBackground.setLayoutParams(layoutParams);
                LinearLayout linearLayout = (LinearLayout) guideCategoryTopActivity.findViewById(R.id.guide_category_top_area_top);
                ViewGroup.LayoutParams areaTopLayoutParams = linearLayout.getLayoutParams();
                // Height is screen width divided by the ratio, so a width of 1080 with a ratio of
                // 1.8 gives 600. The cast truncates any fraction.
                areaTopLayoutParams.height = (int) (guideCategoryTopActivity.getScreenWidth() / guideCategoryTopActivity.headerAspectRatio);
                linearLayout.setLayoutParams(areaTopLayoutParams);
                break;
            default:
                // Setting the empty area's height starts another layout pass. The guard stops here
                // once the completion area's height repeats.
                if (settled(guideCategoryTopActivity.completionArea.getHeight())) {
                    break;
                }
                ViewGroup.LayoutParams emptyAreaLayoutParams = guideCategoryTopActivity.completionAreaEmpty.getLayoutParams();
                emptyAreaLayoutParams.height = guideCategoryTopActivity.completionArea.getHeight();
                guideCategoryTopActivity.completionAreaEmpty.setLayoutParams(emptyAreaLayoutParams);
                break;
        }
    }
}
