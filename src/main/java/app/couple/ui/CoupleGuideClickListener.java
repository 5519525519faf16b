/*
 * Routes clicks from the couple guide hearing fragment to one of two screens, chosen by the type
 * given to the constructor. Type 0 starts GuideHanLauncher with the fragment category's categoryCd
 * and phaseCd, with a ListenerDispatcher as its result callback; any other type opens
 * HistoryTabLauncher with argument 1.
 */
package app.couple.ui;

import android.view.View;

import app.launch.ActivityLauncher;
import app.launch2.GuideHanLauncher;
import app.launch2.HistoryTabLauncher;
import app.playback.ListenerDispatcher;

import net.Zenrorex.activity.couple.fragment.CoupleGuideHearingFragment;

public final class CoupleGuideClickListener implements View.OnClickListener {
    public final int type;
    public final CoupleGuideHearingFragment fragment;

    public CoupleGuideClickListener(CoupleGuideHearingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                // requireActivity throws when the fragment is detached, so the click must arrive
                // while it is attached.
                ActivityLauncher launcher = new GuideHanLauncher(this.fragment.requireActivity(), this.fragment.category.categoryCd, this.fragment.category.phaseCd).launch();
                // The callback is set after launch() returns and before startActivityNow(), so it
                // is in place before the activity starts.
                launcher.resultCallback = new ListenerDispatcher(28);
                launcher.startActivityNow();
                break;
            }
            // Every type other than 0, not only 1, lands here.
            default: {
                new HistoryTabLauncher(this.fragment.requireActivity(), 1).launch().startActivityNow();
                break;
            }
        }
    }
}
