package widget;

import android.view.View;

import net.Zenrorex.R;
import app.ui2.ZexyBaseView;

/**
 * A screen's content under the app's header and footer (its ZexyBaseView), as the older search top
 * uses it.
 */
public final class BaseContentView {
    public final ZexyBaseView baseView;

    public BaseContentView(ZexyBaseView baseView) {
        this.baseView = baseView;
    }

    /** Shows or hides the dot on the clip button, where the screen has one. */
    public void setClipBadge(boolean shown) {
        View badge = baseView.findViewById(R.id.home_clip_badge);
        if (badge != null) {
            badge.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setVisibilityFooter(int visibility) {
        baseView.setVisibilityFooter(visibility);
    }
}
