package app.ui.widget.headertab;

import net.Zenrorex.ui.headertab.LoopHeaderTab;

/**
 * Scrolls the header smoothly so that the tab stands in the middle of the three visible tabs.
 */
public class SmoothScrollToTabRunnable implements Runnable {
    private final LoopHeaderTab tabLayout;
    private final HeaderTabItem tab;

    public SmoothScrollToTabRunnable(LoopHeaderTab tabLayout, HeaderTabItem tab) {
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public void run() {
        tabLayout.scrollView.smoothScrollTo(tab.getLeft() - tabLayout.tabWidth, 0);
    }
}
