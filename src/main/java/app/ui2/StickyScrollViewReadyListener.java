/*
 * Global layout listener on a ZexyStickyScrollView that finishes the sticky setup in two stages,
 * both under the scroll view's lock. Mode 0 waits until the scroll view has a child, then
 * unregisters and calls observeContentLayout. Any other mode waits for contentLayout to have a
 * height, then appends one empty full-width FrameLayout whose height is stickyPosition.
 */
package app.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import net.Zenrorex.ui.ZexyStickyScrollView;

public final class StickyScrollViewReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final ZexyStickyScrollView scrollView;

    public StickyScrollViewReadyListener(
            final ZexyStickyScrollView scrollView,
            final int mode) {
        this.mode = mode;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        synchronized (scrollView.lock) {
            switch (mode) {
                case 0: {
                    // ScrollView に子ビューが追加された
                    if (scrollView.getChildCount() > 0) {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        scrollView.observeContentLayout();
                    }
                    break;
                }
                default: {
                    if (scrollView.contentLayout.getHeight() > 0) {
                        final int stickyPosition = scrollView.stickyPosition;
                        final ViewGroup contentLayout = scrollView.contentLayout;
                        if (contentLayout != null && stickyPosition >= 0 && !scrollView.footerShown) {
                            // footerShown is set before addView because adding the spacer triggers
                            // another layout pass on this listener, which is still registered; the
                            // flag stops a second spacer.
                            scrollView.footerShown = true;
                            contentLayout.addView(
                                    new FrameLayout(scrollView.context),
                                    new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            stickyPosition));
                        }
                    }
                }
            }
        }
    }
}
