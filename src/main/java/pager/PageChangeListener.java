package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A photo viewer that follows its pager's pages.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
