/*
 * Slider of showcase images with a row of page indicators, built on SliderClientImageView. The
 * constructor runs initView, which inflates the layout into this view, finds the pager and the
 * indicator container, and prepares the normal and focused indicator views. It then registers this
 * object as its own slider listener and passes the pager to setupPager. Page events then drive the
 * indicators: scrolling moves the indicator and a selection fixes its position.
 */
package net.Zenrorex.activity.hall.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui2.ZexySliderBase;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ui.SliderClientImageView;
import net.Zenrorex.ui.ViewPager4ListView;

public class ReportPlusShowcase extends SliderClientImageView implements ZexySliderBase.Listener {

    /**
     * Marker type with no methods; a non-null host is what turns on the selection loop in
     * onPageSelected.
     */
    public interface ShowcaseHost {
    }

    public ShowcaseHost host;
    /**
     * Must be non-null whenever host is set, because onPageSelected iterates it without a null
     * check.
     */
    public List<View> indicatorViews;


    public ReportPlusShowcase(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.report_plus_showcase_layout, ReportPlusShowcase.this);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.report_plus_showcase_layout, ReportPlusShowcase.this);

        pager = (ViewPager4ListView) findViewById(R.id.zexy_showcase_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.zexy_showcase_indicator);

        // イメージアイテムのスライダーindicatorのレイアウトを設定
        indicatorLayoutId = R.layout.indicator_client_report_plus_image_item_layout;
        setupNormalIndicator();
        setupFocusIndicator();
        setZexySliderBaseListener(this);
        setupPager(pager);
    }

    @Override
    public void initIndicator() {
        indicatorLayoutId = R.layout.indicator_client_report_plus_image_item_layout;
        setupNormalIndicator();
        setupFocusIndicator();
    }

    @Override
    public void setupFocusIndicator() {
        // attachToRoot is false, so the inflated layout is not added to this view; only its
        // image_indicator child is handed to setFocusIndicator.
        View curIndicatorLayout = LayoutInflater.from(getContext()).inflate(R.layout.indicator_client_report_plus_image_item_focus_layout, ReportPlusShowcase.this, false);

        setFocusIndicator(curIndicatorLayout.findViewById(R.id.image_indicator));
    }

    @Override
    public void setupNormalIndicator() {
        View oldPositionLayout = LayoutInflater.from(getContext()).inflate(R.layout.indicator_client_report_plus_image_item_layout, ReportPlusShowcase.this, false);

        setNormalIndicator(oldPositionLayout.findViewById(R.id.image_indicator));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Only the first two arguments are passed on to moveIndicator; the third is not used.
        moveIndicator(i, v);
    }

    @Override
    public void onPageSelected(int position) {
        setPositionIndicator(position);
        if (host != null) {
            // 選択位置のindicatorだけを選択状態にする
            List<View> views = indicatorViews;
            for (int index = 0; index < views.size(); index++) {
                // Example: with three indicators and position 1, only the second view ends up
                // selected and the other two are cleared.
                views.get(index).setSelected(position == index);
            }
        }
    }
}
