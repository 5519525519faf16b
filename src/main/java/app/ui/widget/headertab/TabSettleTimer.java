package app.ui.widget.headertab;

import android.os.CountDownTimer;

import net.Zenrorex.ui.headertab.LoopHeaderTab;

/**
 * After a drag of the header ends, keeps the chosen tab in the middle until the scroll settles, then
 * styles it as selected.
 */
public class TabSettleTimer extends CountDownTimer {
    private final LoopHeaderTab tabLayout;
    private final HeaderTabItem tab;

    public TabSettleTimer(LoopHeaderTab tabLayout, long millisInFuture, long countDownInterval, HeaderTabItem tab) {
        super(millisInFuture, countDownInterval);
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int scrollX = LoopHeaderTab.getScrollXForTab(tabLayout, tab.position);
        if (tabLayout.scrollView.getScrollX() == scrollX) {
            tabLayout.updateTextStyles(tab.position);
            return;
        }
        tabLayout.scrollView.scrollTo(scrollX, 0);
    }

    @Override
    public void onFinish() {
        tabLayout.updateTextStyles(tab.position);
    }
}
