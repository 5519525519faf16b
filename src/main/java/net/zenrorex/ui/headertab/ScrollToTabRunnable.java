/*
 * Posted to the strip's scroll view to jump, without animation, to the scroll x that
 * getScrollXForTab gives for a logical position at the time the runnable runs.
 */
package net.Zenrorex.ui.headertab;

public class ScrollToTabRunnable implements Runnable
{

    private final int position;
    private final LoopHeaderTab tabLayout;

    public ScrollToTabRunnable(LoopHeaderTab tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void run()
    {
        tabLayout.scrollView.scrollTo(LoopHeaderTab.getScrollXForTab(tabLayout, position),0);
    }
}
