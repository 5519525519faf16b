/*
 * Shows a caller-built list of views as ViewPager pages. Each page's view is itself the key
 * object, so instantiateItem attaches views.get(position) and destroyItem detaches it so the same
 * view can be attached again later.
 */
package app.hall.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import pager.ViewPagerAdapterBase;
public final class ViewListPagerAdapter extends ViewPagerAdapterBase {

    /**
     * Must be set before the pager asks for the count; a null list makes getCount throw
     * NullPointerException.
     */
    public ArrayList<View> views;

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        final View child = views.get(position);
        container.addView(child);
        return child;
    }

    @Override
    public void destroyItem(ViewPager container, int position, Object object) {
        container.removeView((View) object);
    }
}
