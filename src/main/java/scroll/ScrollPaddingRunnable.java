package scroll;

import com.google.android.material.tabs.TabLayout;

import net.Zenrorex.activity.hall.ClientPhotoListActivity;

/**
 * Puts back the left padding of the photo list's category tabs after their short shift (kind 1).
 */
public final class ScrollPaddingRunnable implements Runnable {
    public final int paddingLeft;
    public final int kind;
    public final ClientPhotoListActivity activity;

    public ScrollPaddingRunnable(int paddingLeft, int kind, ClientPhotoListActivity activity) {
        this.paddingLeft = paddingLeft;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        final TabLayout tabs = activity.categoryTabLayout;
        tabs.setPadding(paddingLeft, tabs.getPaddingTop(), tabs.getPaddingRight(), tabs.getPaddingBottom());
    }
}
