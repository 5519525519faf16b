/*
 * Finishes the couple note clip list after its shimidashi fair request. Success and failure both
 * remove the shimidashi items, expand the list and report completion. A failure also passes along
 * the network-error toast text.
 */
package callback;

import app.interceptor.RequestCallback;
import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment;

/**
 * Results of the couple note's shimidashi fair request for a clipped hall (kind 6).
 */
public final class FragmentApiCallback implements RequestCallback {
    public final int kind;
    public final Object fragment;

    public FragmentApiCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        // The result itself is not read; success differs from failure only by carrying no error
        // text.
        finishClipList((CoupleNoteClipFragment) fragment, null);
    }

    @Override
    public void onError(int code) {
        CoupleNoteClipFragment clip = (CoupleNoteClipFragment) fragment;
        finishClipList(clip, clip.context.getString(R.string.toast_network_error));
    }

    /**
     * error is null on success. onRequestFinished receives it with true in both cases.
     */
    private static void finishClipList(CoupleNoteClipFragment clip, String error) {
        CoupleNoteClipFragment.removeShimidashiItems(clip);
        CoupleNoteClipFragment.expandAll(clip);
        clip.onRequestFinished(error, true);
    }
}
