/*
 * Horizontal scroll view that flings at a quarter of the requested velocity and remembers whether
 * its latest scroll moved right, which LoopHeaderTab reads when snapping after a touch ends.
 */
package net.Zenrorex.ui.headertab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class LoopHeaderHorizontalScrollView extends HorizontalScrollView {
    public boolean scrolledRight = false;

    public LoopHeaderHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX / 4);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrolledRight = (l > oldl);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
