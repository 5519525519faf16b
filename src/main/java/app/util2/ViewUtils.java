package app.util2;

import android.view.View;
import android.widget.TextView;

import app.ui2.ZexyBaseView;
import net.Zenrorex.activity.BaseActivity;

/**
 * View helpers of the base screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the text of the parent's child view with this id. */
    public static void setText(int id, View parent, CharSequence text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** Re-applies the footer tab the screen was opened for, as a new intent may have changed it. */
    public static void refreshBaseView(BaseActivity activity) {
        int tab = activity.getIntent().getIntExtra("BASE_SELECTED_TAB", -1);
        if (ZexyBaseView.isFooterIndex(tab)) {
            activity.baseView.setCurrentMenuId(tab);
        }
    }
}
