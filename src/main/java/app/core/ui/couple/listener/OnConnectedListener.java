package app.core.ui.couple.listener;

import net.Zenrorex.activity.couple.fragment.CoupleNoteHearingFragment;

/**
 * The couple is still connected: the hearing tab shows its next major task and its progress.
 */
public final class OnConnectedListener implements Runnable {
    public final CoupleNoteHearingFragment fragment;

    public OnConnectedListener(CoupleNoteHearingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loaded = true;
        fragment.setLoading(false);
        CoupleNoteHearingFragment.loadNextHearing(fragment);
        CoupleNoteHearingFragment.updateProgress(fragment);
    }
}
