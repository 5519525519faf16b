/*
 * Turns the outcome of a client clip request into a clip state on WeddingClientTopActivity. Both
 * failure callbacks show an error toast with the exception's errorCode. Both success callbacks
 * call trackClip with clipType and whether the clip was added, and only the registration path also
 * records a Repro event.
 */
package net.Zenrorex.activity.hall;

import io.repro.android.Repro;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import app.util2.AppUtils;
import zexy.domain.clip.ClipErrorException;

public final class ClientClipCallback implements ClipLoadListener, ClipActionListener {

    public final int clipType;
    public final WeddingClientTopActivity activity;

    /**
     * Every mode value runs the same steps: clipType is checked with checkNotZero before either
     * field is set.
     */
    public ClientClipCallback(WeddingClientTopActivity activity, int clipType, int mode) {
        switch (mode) {
            case 0:
            default:
                com.google.protobuf.RequestHelpers.checkNotZero(clipType, "clipType");
                this.activity = activity;
                this.clipType = clipType;
                return;
            case 1:
                com.google.protobuf.RequestHelpers.checkNotZero(clipType, "clipType");
                this.activity = activity;
                this.clipType = clipType;
                return;
        }
    }

    @Override
    public void onLoadFailure(ClipErrorException e) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), e.errorCode);
        this.activity.updateClipState(HallClipAction.CLIENT_REMOVE_ERROR);
    }

    @Override
    public void onDone() {
        this.activity.updateClipState(HallClipAction.CLIENT_REMOVE);
        this.activity.trackClip(clipType, false);
    }

    @Override
    public void onFinish() {
        Repro.track("ハコ_会場_クリップ");
        this.activity.updateClipState(HallClipAction.CLIENT_REGIST);
        activity.trackClip(clipType, true);
    }

    @Override
    public void onFailure(ClipErrorException e) {
        AppUtils.showErrorToast(activity.getApplicationContext(), e.errorCode);
        this.activity.updateClipState(HallClipAction.CLIENT_REMOVE);
    }
}
