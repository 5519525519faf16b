/*
 * Click listener for a ClipRingFragment. Kind 0 reloads the ring items, and any other kind builds
 * an https link to the ring brand list, tagged with an inrlead query parameter, and opens it in a
 * WebViewLauncher.
 */
package app.clip.ui2;

import android.net.Uri;
import android.view.View;

import app.launch2.WebViewLauncher;

import net.Zenrorex.activity.clip.fragment.ClipRingFragment;

public final class ClipRingClickListener implements View.OnClickListener {
    public final ClipRingFragment fragment;
    public final int kind;

    public ClipRingClickListener(ClipRingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View _view) {
        ClipRingFragment me = this.fragment;
        switch (this.kind) {
            case 0:
                 me.loadRingItems();
                return;
            default: {
                Uri.Builder b = new Uri.Builder().scheme("https").authority("bridal.example").path("s/ring/brandList/");
                b.appendQueryParameter("inrlead", "clip_ring_none_ringbtn");
                
                String u = b.build().toString();
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                new WebViewLauncher(me.requireActivity(), u).build().launch();

            }
        }
    }
}
