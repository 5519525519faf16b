/*
 * Global layout listener that copies an anchor view's measured height into a ZexyStickyListView,
 * with mode choosing the target. Modes 0 and 1 store the header or footer height under the list's
 * lock and call updateStickyFooter. These two modes stay registered, so they track every layout
 * pass. Mode 2 and every other mode wait for a nonzero height, act once and then unregister.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.SlidingPanel;

import net.Zenrorex.ui.ZexyStickyListView;

public final class StickyListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final ZexyStickyListView stickyListView;
    public final View anchorView;

    public StickyListLayoutListener(
            final ZexyStickyListView stickyListView,
            final View anchorView,
            final int mode) {
        this.mode = mode;
        this.stickyListView = stickyListView;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            // ヘッダーの高さを反映する
            case 0: {
                synchronized (stickyListView.lock) {
                    // headerViewCount receives a pixel height, not a count. updateStickyFooter
                    // runs after it inside the same lock, so it sees the new value.
                    stickyListView.headerViewCount = anchorView.getHeight();
                    ZexyStickyListView.updateStickyFooter(stickyListView);
                }
                break;
            }
            // フッターの高さを反映する
            case 1: {
                synchronized (stickyListView.lock) {
                    stickyListView.footerViewCount = anchorView.getHeight();
                    ZexyStickyListView.updateStickyFooter(stickyListView);
                }
                break;
            }
            // 固定フッターの高さが確定したら監視をやめる
            case 2: {
                synchronized (stickyListView.lock) {
                    final int stickyFooterHeight = anchorView.getHeight();
                    // A zero height means the footer is not laid out yet, so the listener stays
                    // registered and tries again on the next pass.
                    if (stickyFooterHeight != 0) {
                        stickyListView.stickyFooterHeight = stickyFooterHeight;
                        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
                break;
            }
            default: {

                final int footerHeight = anchorView.getHeight();
                if (footerHeight > 0) {
                    // Unregistering before the panel is built keeps it from being created again on
                    // later layout passes.
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    stickyListView.stickyListener =
                            new SlidingPanel(anchorView, footerHeight, 0);
                }
                break;
            }
        }
    }
}
