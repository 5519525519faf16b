package app.core.ui.couple.listener;

import net.Zenrorex.activity.couple.fragment.CoupleNoteHearingFragment;

/**
 * The couple's connection could not be checked: the hearing tab stops loading and shows nothing
 * new, so the next resume checks again.
 */
public final class OnErrorListener implements Runnable {
    public final CoupleNoteHearingFragment fragment;

    public OnErrorListener(CoupleNoteHearingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setLoading(false);
    }
}
