package listener;

import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment;

/**
 * Taps in the couple note's clip part: 1 the link to the clip list.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CoupleNoteClipFragment fragment;

    public FragmentClickListener(int kind, CoupleNoteClipFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.context, ClipActivity.class));
    }
}
