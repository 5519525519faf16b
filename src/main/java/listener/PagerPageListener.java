package listener;

import androidx.viewpager.widget.ViewPager;

import app.ui2.ZexySliderBase;

/**
 * Moves a slider's position indicator to the page its pager shows.
 */
public final class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ZexySliderBase slider;
    public final int kind;

    public PagerPageListener(ZexySliderBase slider, int kind) {
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        slider.onPageSelected(position);
    }
}
