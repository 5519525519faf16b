package app.ui.widget.headertab;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of a LoopHeaderTab: its title, centred, and the position of the page it stands for.
 */
public class HeaderTabItem extends FrameLayout {
    public final int position;
    public final TextView titleView;

    public HeaderTabItem(Context context, int position) {
        super(context);
        this.position = position;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
