/*
 * Narrows the pager adapter's page callbacks to a ViewPager container: subclasses implement the
 * ViewPager overloads, and the final ViewGroup versions that the pager calls forward to them.
 */
package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager adapter whose pages are added to and removed from a {@link ViewPager}.
 */
public abstract class ViewPagerAdapterBase extends PagerAdapter {

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, int position, Object object);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A container that is not a ViewPager makes this cast throw ClassCastException.
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }
}
