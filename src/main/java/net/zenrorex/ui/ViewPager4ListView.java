/*
 * ViewPager that, once given an enclosing ListView, stops that list from intercepting touches
 * while a page sits part-way through a swipe and lets it intercept again when the finger lifts;
 * with no list set it behaves as a plain ViewPager.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

public class ViewPager4ListView extends ViewPager {
    public ListView listView;

    public ViewPager4ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ListView listView = this.listView;
        if (listView == null) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            return;
        }

        // Keep the enclosing list from taking over while a page is mid-scroll.
        if (positionOffset > 0.05d && positionOffset < 0.95d) {
            // Example: at offset 0.03 or 0.97 the page is near rest and no request is made; at 0.5
            // the list is blocked.
            listView.requestDisallowInterceptTouchEvent(true);
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.listView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Releasing on ACTION_UP lets the list scroll vertically again in the next gesture.
            this.listView.requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setListView(ListView listView) { this.listView = listView; }
}
