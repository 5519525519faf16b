package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that sits inside a scrolling screen: it takes the height of all its rows, so the screen
 * scrolls it as a whole.
 */
public class ZexyDynamicHeightListView extends ListView {

    public ZexyDynamicHeightListView(Context context) {
        super(context);
    }

    public ZexyDynamicHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
