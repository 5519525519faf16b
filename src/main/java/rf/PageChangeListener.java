/*
 * Forwards page selections from a ViewPager to the target chosen by kind. Scroll progress and
 * scroll state changes are ignored. The target is cast only inside the kind check, so for kind 0
 * it must be a ClipActivity.
 */
package rf;

import androidx.viewpager.widget.ViewPager;

import net.Zenrorex.activity.clip.ClipActivity;

/**
 * Page changes of a pager. Kind 0 tracks the clip screen's newly shown tab.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Other kinds do nothing on selection.
        if (kind == 0) {
            ((ClipActivity) target).trackCurrentTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
