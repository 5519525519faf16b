/*
 * Global layout listener on a content view that hands the view's measured height to a
 * ZexyStickyScrollView once it is positive, then unregisters. In mode 0 the height becomes
 * stickyPosition and the scroll view's content observation starts. It starts directly if the
 * scroll view has children, or through a StickyScrollViewReadyListener that waits for the first
 * child. Any other mode builds a SlidingPanel from the content view and its height and installs it
 * as stickyListener.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.SlidingPanel;

import net.Zenrorex.ui.ZexyStickyScrollView;

public final class StickyScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final ZexyStickyScrollView scrollView;
    public final View contentView;

    public StickyScrollViewLayoutListener(
            final ZexyStickyScrollView scrollView,
            final View contentView,
            final int mode) {
        this.mode = mode;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            case 0: {
                synchronized (scrollView.lock) {
                    // コンテンツのレイアウトが確定する
                    final int stickyPosition = contentView.getHeight();
                    // Until the content view has a positive height, the listener stays registered
                    // and this block does nothing, so stickyPosition is never set to zero here.
                    if (stickyPosition > 0) {
                        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        scrollView.stickyPosition = stickyPosition;
                        // コンテンツレイアウトの監視を設定する
                        if (scrollView.getChildCount() <= 0) {
                            scrollView.getViewTreeObserver()
                                    .addOnGlobalLayoutListener(
                                            new StickyScrollViewReadyListener(
                                                    scrollView,
                                                    0));
                        } else {
                            scrollView.observeContentLayout();
                        }
                    }
                }
                break;
            }
            default: {

                final int footerHeight = contentView.getHeight();
                if (footerHeight > 0) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollView.stickyListener = new SlidingPanel(contentView, footerHeight, 0);
                }
                break;
            }
        }
    }
}
