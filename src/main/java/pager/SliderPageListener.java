package pager;

import androidx.viewpager.widget.ViewPager;

import app.ui2.ZexySliderBase;

/**
 * Passes a slider's page changes to it: scrolling scales the two visible pages' indicators, and a
 * selected page moves the position indicator.
 */
public final class SliderPageListener implements ViewPager.OnPageChangeListener {
    public final ZexySliderBase slider;
    public final int kind;

    public SliderPageListener(ZexySliderBase slider, int kind) {
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        slider.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        slider.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
