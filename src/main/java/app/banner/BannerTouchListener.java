/*
 * Touch listener shared by several banner slider views, with a branch chosen by the slider type
 * fixed at construction; every touch is reported as consumed.
 */
package app.banner;

import android.view.MotionEvent;
import android.view.View;

import net.Zenrorex.activity.hall.ui.KuchikomiShimidashiSlider;
import net.Zenrorex.activity.hall.ui.SliderPerkCassetteView;
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel;
import net.Zenrorex.ui.SliderWeekendFairView;

public final class BannerTouchListener implements View.OnTouchListener {
    public final int sliderType;

    public BannerTouchListener(int i) {
        this.sliderType = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Types 0, 1 and 2 each read a default constant from their own slider class; any other
        // value, negatives included, falls to the weekend fair slider's default index.
        switch (sliderType) {
            case 0:
                int i = BunchedBannerCarousel.DEFAULT_PAGE_INDEX;
                break;
            case 1:
                int i2 = KuchikomiShimidashiSlider.DEFAULT_ZERO;
                break;
            case 2:
                int i3 = SliderPerkCassetteView.DEFAULT_ZERO;
                break;
            default:
                int i4 = SliderWeekendFairView.defaultIndex;
                break;
        }
        // Returning true tells Android the listener consumed the event, so the view's own
        // onTouchEvent is not called for it.
        return true;
    }
}
