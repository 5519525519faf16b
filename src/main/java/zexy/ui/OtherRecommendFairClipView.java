/*
 * ClipCircleView with only the context-and-attributes constructor, which is the one used when the
 * view is inflated from layout XML.
 */
package zexy.ui;

import android.content.Context;
import android.util.AttributeSet;

import net.Zenrorex.ui.ClipCircleView;

public class OtherRecommendFairClipView extends ClipCircleView {

    public OtherRecommendFairClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
