/*
 * Builds an intent for the planning task list and starts it through the fragment. The extra picks
 * which list opens.
 */
package app.core.ui.couple.listener;

import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.couple.fragment.CoupleNoteHearingFragment;
import net.Zenrorex.activity.dandori.DandoriListActivity;

/**
 * The hearing tab's link: opens the planning task list (the wedding preparation list).
 */
public final class DandoriLinkClickListener implements View.OnClickListener {
    public final CoupleNoteHearingFragment fragment;

    public DandoriLinkClickListener(CoupleNoteHearingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), DandoriListActivity.class);
        // Kind 1 selects the wedding preparation list, the same code DisplaySettings keeps as
        // checkListKind.
        intent.putExtra("checkListKind", 1);
        fragment.startActivity(intent);
    }
}
