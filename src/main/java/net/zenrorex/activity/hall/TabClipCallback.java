/*
 * Reports clip request results to HallDetailTabBaseActivity and treats the request as a client
 * clip or a product clip depending on whether clipKey is blank. With a blank key, the states used
 * are CLIENT_* and tracking goes through trackClip; otherwise the states are PRODUCT_* and
 * trackTabEvent receives the key. The caller sets clipKey and position before a callback runs.
 */
package net.Zenrorex.activity.hall;

import io.repro.android.Repro;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import app.common.MiscUtils;
import app.util2.AppUtils;
import zexy.domain.clip.ClipErrorException;

public final class TabClipCallback implements ClipLoadListener, ClipActionListener {
    public final HallDetailTabBaseActivity activity;
    /**
     * A blank value, as MiscUtils.isBlank judges it, selects the client branch in every callback.
     */
    public String clipKey;
    public int position;

    public TabClipCallback(HallDetailTabBaseActivity hallDetailTabBaseActivity) {
        this.activity = hallDetailTabBaseActivity;
    }

    @Override
    public void onDone() {
        if (MiscUtils.isBlank(this.clipKey)) {
            this.activity.updateClipState(HallClipAction.CLIENT_REMOVE);
            this.activity.trackClip(this.position, false);
            return;
        }
        this.activity.updateClipState(HallClipAction.PRODUCT_REMOVE);
        this.activity.trackTabEvent(this.position, this.clipKey, false);
    }

    @Override
    public void onFailure(ClipErrorException clipErrorException) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        if (MiscUtils.isBlank(this.clipKey)) {
            // A failed client action reports CLIENT_REMOVE, while a failed load reports
            // CLIENT_REMOVE_ERROR; product failures map to PRODUCT_REGIST_ERROR and
            // PRODUCT_REGIST.
            this.activity.updateClipState(HallClipAction.CLIENT_REMOVE);
            return;
        }
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST_ERROR);
    }

    @Override
    public void onLoadFailure(ClipErrorException clipErrorException) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        if (MiscUtils.isBlank(this.clipKey)) {
            this.activity.updateClipState(HallClipAction.CLIENT_REMOVE_ERROR);
            return;
        }
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST);
    }

    @Override
    public void onFinish() {
        if (MiscUtils.isBlank(this.clipKey)) {
            // Client clips and product clips record different fixed Repro events, each before its
            // state update.
            Repro.track("\u30cf\u30b3_\u4f1a\u5834_\u30af\u30ea\u30c3\u30d7");
            this.activity.updateClipState(HallClipAction.CLIENT_REGIST);
            this.activity.trackClip(this.position, true);
            return;
        }
        Repro.track("\u30cf\u30b3_\u30d5\u30a7\u30a2_\u30af\u30ea\u30c3\u30d7");
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST);
        this.activity.trackTabEvent(this.position, this.clipKey, true);
    }
}
