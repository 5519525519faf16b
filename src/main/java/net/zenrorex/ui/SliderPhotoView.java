/*
 * Photo slider whose page indicators are custom-view tabs in a TabLayout beside a
 * ViewPager4ListView. The constructor inflates the layout, measures a dot template's horizontal
 * margins and hands unfocused and focused templates to the ZexySliderBase base; setAdapter builds
 * one tab per page and sizes the tab strip, and onPageSelected restyles the tabs and forwards the
 * page to pageListener. The base field currentPosition holds the layout inflated for each tab.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import touch.TouchGuardListener;

import com.google.android.material.tabs.TabLayout;

import pager.ViewPagerAdapterBase;

import net.Zenrorex.R;

import pager.SliderPageListener;

import app.ui2.PositionCallback;
import app.ui2.ZexySliderBase;
import app.ui2.ZexySliderListener;

public class SliderPhotoView extends ZexySliderBase implements ZexySliderListener {
    public PositionCallback     pageListener;
    public final TabLayout tabLayout;
    public final int maxVisibleTabs;
    public final int tabMargin;

    public SliderPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.zexy_slider_indicator_center_layout, this);
        this.pager = (ViewPager4ListView) findViewById(R.id.viewPager_layout);
        this.tabLayout = (TabLayout) findViewById(R.id.indicator_layout);
        this.maxVisibleTabs = 5;
        this.currentPosition = R.layout.indicator_photo_item_layout;
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.indicator_photo_item_layout, this, false)
                .findViewById(R.id.image_indicator);
        rememberSecondView(contentView);
        this.layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Sum of the dot's start and end margins, added to each dot's width when sizing the tab
        // strip.
        this.tabMargin = this.layoutParams.getMarginStart() + this.layoutParams.getMarginEnd();
        rememberFirstView(LayoutInflater.from(getContext()).inflate(R.layout.indicator_photo_focus_item_layout, this, false).findViewById(R.id.image_indicator_focus));
        setZexySliderBaseListener(this);
        this.pager.addOnPageChangeListener(new SliderPageListener(this, 1));
    }

    @Override
    public void setAdapter(ViewPagerAdapterBase adapter) {
        this.adapter = adapter;
        this.pager.setAdapter(this.adapter);
        computeScale();

        if (this.tabLayout != null) {
            // Old tabs are removed first, so a second setAdapter call does not stack indicators.
            this.tabLayout.removeAllTabs();
            for (int i = 0; i < this.adapter.getCount(); i++) {
                final View contentView = LayoutInflater.from(getContext()).inflate(this.currentPosition, this, false);
                contentView.setOnTouchListener(new TouchGuardListener(3));
                final TabLayout.Tab tabLayoutItem = this.tabLayout.newTab();
                tabLayoutItem.setCustomView(contentView);
                this.tabLayout.addTab(tabLayoutItem);
            }
            // Example: 8 pages, secondSize[0] of 10 and tabMargin 6 give a width of min(8, 5) × 16
            // = 80 pixels; with 3 pages it is 48.
            layoutParams = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
            // At most maxVisibleTabs indicators are shown, each with its margins.
            layoutParams.width = Math.min(this.adapter.getCount(), this.maxVisibleTabs) * (this.secondSize[0] + this.tabMargin);
            layoutParams.height = this.firstSize[1];
            this.tabLayout.setLayoutParams(layoutParams);
            tabLayout.setOnTouchListener(new TouchGuardListener(2));
        }
        // The first page is marked focused after the rebuild; with no pages nothing changes.
        setPositionIndicator(0);
    }

    @Override
    public void setListView(ListView listView) { this.pager.setListView(listView); }

    @Override
    public void setPositionIndicator(int position) {
        if (this.tabLayout != null) {
            // Selecting the tab moves the TabLayout's own selection; getTabAt returns null for an
            // out-of-range position, which is skipped.
            final TabLayout.Tab tab = this.tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            int i = 0;
            // Every tab is then restyled, the one at position with firstBackground and the others
            // with secondBackground; tabs without a custom view are skipped and contentView is
            // reused as scratch.
            while (true) {
                if (i >= this.tabLayout.getTabCount()) {
                    break;
                }
                final TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
                if (tabAt != null) {
                    final View contentView = tabAt.getCustomView();
                    if (contentView != null) {
                        this.contentView = contentView.findViewById(R.id.image_indicator);
                        this.contentView.setBackground(position == i ? this.firstBackground : this.secondBackground);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public final void applyScale(float scaleX, float scaleY, int position) {
        // Out-of-range positions give no tab and are ignored; offsets are added to 1, so 0 keeps
        // normal size and 0.5 gives 150%.
        final TabLayout.Tab tabAt = this.tabLayout.getTabAt(position);
        if (tabAt != null) {
            final View contentView = tabAt.getCustomView();
            if (contentView != null) {
                this.contentView = contentView.findViewById(R.id.image_indicator);
                this.contentView.setScaleX(scaleX + 1.0f);
                this.contentView.setScaleY(scaleY + 1.0f);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Indicators are restyled before pageListener is told, and a null pageListener only skips
        // the notification.
        setPositionIndicator(position);
        PositionCallback positionCallback = this.pageListener;
        if (positionCallback != null) {
            positionCallback.onPosition(position);
        }
    }
}
