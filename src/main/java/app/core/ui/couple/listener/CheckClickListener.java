package app.core.ui.couple.listener;

import android.content.ContentValues;
import android.view.View;

import net.Zenrorex.activity.couple.fragment.CoupleNoteHearingFragment;
import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * The hearing tab's check button: marks the shown task done, then shows the next one and the new
 * progress.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final CoupleNoteHearingFragment fragment;

    public CheckClickListener(CoupleNoteHearingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.hearingDto == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("done_flg", 1);
        values.put("done_flg_update", System.currentTimeMillis());
        String[] args = {String.valueOf(fragment.hearingDto.dandoriId)};
        // The task's plan row holds its done state; a task without one gets its row now.
        if (view.getContext().getContentResolver().update(ZexyContentProvider.DANDORI_MEMO_URI, values, "dandori_id=?", args) == 0) {
            values.put("dandori_id", fragment.hearingDto.dandoriId);
            view.getContext().getContentResolver().insert(ZexyContentProvider.DANDORI_MEMO_URI, values);
        }
        fragment.hearingDto = null;
        CoupleNoteHearingFragment.loadNextHearing(fragment);
        CoupleNoteHearingFragment.updateProgress(fragment);
    }
}
