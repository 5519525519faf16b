/*
 * Click listener for a ClipHallFragment whose kind picks the action. Kind 0 reloads everything
 * through reloadAll, and any other kind loads the saved HanDto and opens the area search tagged
 * "clip_hako_none_hakobtn".
 */
package app.clip.ui2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppUtils;

import net.Zenrorex.activity.clip.fragment.ClipHallFragment;

public final class ClipIxtaToListener implements View.OnClickListener {
    public final ClipHallFragment fragment;
    public final int kind;

    public ClipIxtaToListener(ClipHallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ClipHallFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.reloadAll();
                return;
            default:
                FragmentActivity context = fragment.getActivity();

                // getActivity returns null once the fragment is detached, and in that case the
                // click does nothing.
                if(context != null){
                    net.Zenrorex.dto.hall.HanDto inrLead = AppUtils.loadSavedHan(context.getApplicationContext());
                    AppUtils.startAreaSearch(context, inrLead, null,"clip_hako_none_hakobtn");
                }
                return;
        }
    }
}
