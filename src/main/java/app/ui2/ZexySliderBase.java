/*
 * Abstract FrameLayout base for a pager-based slider whose pages scale while scrolling. Subclasses
 * supply the adapter, the list view, the position indicator and applyScale. This class remembers
 * two reference views' backgrounds and declared sizes, derives width and height ratios from them,
 * and on each scroll splits the scale change between the current and next page by the offset.
 * rememberFirstView and rememberSecondView must both run before computeScale, or its array reads
 * fail.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import net.Zenrorex.ui.ViewPager4ListView;

import app.util2.CommonUtil;
import pager.ViewPagerAdapterBase;

public abstract class ZexySliderBase extends FrameLayout {
    public int[] firstSize;
    public LayoutParams layoutParams;
    public ZexySliderListener listener;
    public ViewPager4ListView pager;
    public int[] pagerSize;
    public ViewPagerAdapterBase adapter;
    public int currentPosition;
    /**
     * First-to-second size ratios, set by computeScale and used by onPageScrolled.
     */
    public float widthRatio;
    public float heightRatio;
    public View contentView;
    public Drawable secondBackground;
    public Drawable firstBackground;
    public int[] secondSize;

    public abstract void applyScale(float scaleX, float scaleY, int position);

    public void onPageSelected(int position) {
        setPositionIndicator(position);
    }

    public void onPageScrolled(int position, float positionOffset) {
        // The deltas from 1 are split by offset; widthRatio 1.5 at offset 0.4 gives 0.3 to the
        // current page and 0.2 to the next.
        float widthDelta = this.widthRatio - 1.0f;
        float heightDelta = this.heightRatio - 1.0f;
        applyScale(widthDelta * (1.0f - positionOffset), heightDelta * (1.0f - positionOffset), position);
        applyScale(widthDelta * positionOffset, heightDelta * positionOffset, position + 1);
    }

    public final void rememberFirstView(View view) {
        this.firstBackground = view.getBackground();
        // Casts to FrameLayout.LayoutParams, so the view must carry them; the params are also kept
        // in layoutParams.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        this.layoutParams = layoutParams;
        int[] size = new int[2];
        // Stores declared sizes, which may be MATCH_PARENT or WRAP_CONTENT rather than pixels.
        size[0] = layoutParams.width;
        size[1] = layoutParams.height;
        this.firstSize = size;
    }

    public final void rememberSecondView(View view) {
        this.secondBackground = view.getBackground();
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        this.layoutParams = layoutParams;
        int[] size = new int[2];
        size[0] = layoutParams.width;
        size[1] = layoutParams.height;
        this.secondSize = size;
    }

    public final void computeScale() {
        int[] firstSize = this.firstSize;
        float firstWidth = firstSize[0];
        int[] secondSize = this.secondSize;
        // Divides as floats; first 300x200 and second 200x200 give ratios 1.5 and 1.0.
        this.widthRatio = firstWidth / secondSize[0];
        this.heightRatio = (float) firstSize[1] / secondSize[1];
    }

    public abstract void setAdapter(ViewPagerAdapterBase adapter);

    public abstract void setListView(ListView listView);

    public void setPagerSize(ViewPager4ListView viewPager4ListView) {
        int screenWidth = CommonUtil.getDisplaySize(getContext()).x;
        LayoutParams layoutParams = (LayoutParams) viewPager4ListView.getLayoutParams();
        this.layoutParams = layoutParams;
        int[] size = this.pagerSize;
        // Without pagerSize the pager becomes a square of the display width; a display 1080 pixels
        // wide gives 1080x1080.
        layoutParams.width = size == null ? screenWidth : size[0];
        layoutParams.height = size != null ? size[1] : screenWidth;
        viewPager4ListView.setLayoutParams(layoutParams);
    }

    public abstract void setPositionIndicator(int position);

    public void setZexySliderBaseListener(ZexySliderListener zexySliderListener) {
        this.listener = zexySliderListener;
    }

    public ZexySliderBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
