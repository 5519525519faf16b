/*
 * Reports the result of a product clip request back to a HallDetailBaseActivity. Every callback
 * hands the stored bookmarkView to the activity through setClipBookMarkView and then sets a
 * HallClipAction state. onDone and onFinish also log a tab event, with false for a removal and
 * true for an added clip. Nothing here sets bookmarkView, clipKey or position, so the caller must
 * fill them before any callback runs.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import io.repro.android.Repro;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import app.util2.AppUtils;
import zexy.domain.clip.ClipErrorException;

public final class BaseClipCallback implements ClipLoadListener, ClipActionListener {
    public final HallDetailBaseActivity activity;
    public View bookmarkView;
    /**
     * clipKey and position are read only by trackTabEvent, never by the state updates.
     */
    public String clipKey;
    public int position;

    public BaseClipCallback(HallDetailBaseActivity hallDetailBaseActivity) {
        this.activity = hallDetailBaseActivity;
    }

    @Override
    public void onDone() {
        this.activity.setClipBookMarkView(this.bookmarkView);
        this.activity.updateClipState(HallClipAction.PRODUCT_REMOVE);
        this.activity.trackTabEvent(this.position, this.clipKey, false);
    }

    @Override
    public void onFailure(ClipErrorException clipErrorException) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        this.activity.setClipBookMarkView(this.bookmarkView);
        // playClipAnimation reads activity.clipBookMarkView, which the line above has just set
        // from bookmarkView, so those two calls must stay in this order.
        AppUtils.playClipAnimation(this.activity.getApplicationContext(), this.activity.clipBookMarkView);
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST_ERROR);
    }

    @Override
    public void onLoadFailure(ClipErrorException clipErrorException) {
        // A load failure shows the error toast and sets PRODUCT_REGIST, with no animation and no
        // tracking.
        this.activity.setClipBookMarkView(this.bookmarkView);
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST);
    }

    @Override
    public void onFinish() {
        // Records a fixed Repro event before the tab event is logged as a clip added.
        Repro.track("\u30cf\u30b3_\u30d5\u30a7\u30a2_\u30af\u30ea\u30c3\u30d7");
        this.activity.trackTabEvent(this.position, this.clipKey, true);
        this.activity.setClipBookMarkView(this.bookmarkView);
        AppUtils.playClipAnimation(this.activity.getApplicationContext(), this.activity.clipBookMarkView);
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST);
    }
}
