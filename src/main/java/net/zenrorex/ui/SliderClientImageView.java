/*
 * Image slider that pairs a ViewPager4ListView with a row of dot indicators, one per page. The
 * constructor inflates the layout, hands unfocused and focused dot templates to the ZexySliderBase
 * base and registers itself as that base's listener; setAdapter then rebuilds the dots, and
 * setPositionIndicator and applyScale restyle and resize them. The base field currentPosition
 * holds the layout inflated for each dot.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import pager.ViewPagerAdapterBase;

import net.Zenrorex.R;

import pager.SliderPageListener;

import app.ui2.ZexySliderBase;
import app.ui2.ZexySliderListener;

public class SliderClientImageView extends ZexySliderBase implements ZexySliderListener {
    public final LinearLayout indicatorLayout;

    public SliderClientImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run first, because the pager and the indicator row are looked up in the views it
        // inflates.
        inflateIndicatorLayout();
        this.pager = (ViewPager4ListView) findViewById(R.id.viewPager_layout);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        this.currentPosition = R.layout.indicator_client_image_item_layout;
        initIndicator();
        initFocusIndicator();
        setZexySliderBaseListener(this);
        this.pager.addOnPageChangeListener(new SliderPageListener(this, 1));
    }

    @Override
    public void setAdapter(ViewPagerAdapterBase adapter) {
        this.adapter = adapter;
        this.pager.setAdapter(this.adapter);
        computeScale();

        if (this.indicatorLayout != null) {
            this.indicatorLayout.removeAllViews();
            // Example: an adapter with 3 pages gives 3 dots; with 0 pages the row stays empty and
            // the later position call changes nothing.
            for (int i = 0; i < this.adapter.getCount(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(this.currentPosition, (ViewGroup) this, false);
                this.indicatorLayout.addView(inflate);
            }
            this.layoutParams = (FrameLayout.LayoutParams) this.indicatorLayout.getLayoutParams();
            // The row height is set from index 1 of firstSize, replacing the inflated layout's
            // value.
            this.layoutParams.height = this.firstSize[1];
            this.indicatorLayout.setLayoutParams(this.layoutParams);
        }
        setPositionIndicator(0);
    }

    @Override
    public void setPositionIndicator(int position) {
        if (this.indicatorLayout != null) {
            // Every dot is restyled: the one at position gets firstBackground and the rest
            // secondBackground, so a position outside the range leaves all dots unfocused;
            // contentView is reused as scratch.
            for (int i = 0; i < this.indicatorLayout.getChildCount(); i++) {
                View childAt = this.indicatorLayout.getChildAt(i);
                if (childAt != null) {
                    this.contentView = childAt.findViewById(R.id.image_indicator);
                    this.contentView.setBackground(position == i ? this.firstBackground : this.secondBackground);
                }
            }
        }
    }

    @Override
    public void setListView(ListView listView) { this.pager.setListView(listView); }

    @Override
    public final void applyScale(float scaleXOffset, float scaleYOffset, int position) {
        // getChildAt returns null for an index outside the row, so such positions are ignored;
        // offsets are added to 1, so 0.3 gives 130% size.
        View childAt = this.indicatorLayout.getChildAt(position);
        if (childAt != null) {
            this.contentView = childAt.findViewById(R.id.image_indicator);
            this.contentView.setScaleX(scaleXOffset + 1.0f);
            this.contentView.setScaleY(scaleYOffset + 1.0f);
        }
    }

    public void initIndicator() { rememberSecondView(LayoutInflater.from(getContext()).inflate(R.layout.indicator_client_image_item_layout, (ViewGroup) this, false).findViewById(R.id.image_indicator)); }

    public void initFocusIndicator() { rememberFirstView(LayoutInflater.from(getContext()).inflate(R.layout.indicator_client_image_focus_item_layout, (ViewGroup) this, false).findViewById(R.id.image_indicator_focus)); }

    public void inflateIndicatorLayout() { LayoutInflater.from(getContext()).inflate(R.layout.zexy_slider_indicator_layout, this); }
}
