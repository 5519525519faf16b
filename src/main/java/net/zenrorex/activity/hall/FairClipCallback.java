/*
 * Turns the outcome of a fair clip request into a clip state on ClientRalneZoActivity, passing the
 * current toggle button and fair DTO with every state change. Both failure callbacks show an error
 * toast with the exception's errorCode. The two success callbacks also report to trackClipEvent
 * with the list position, the DTO's productCd and whether the clip was added, and only the
 * registration path records a Repro event.
 */
package net.Zenrorex.activity.hall;

import io.repro.android.Repro;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import app.ui2.ClipToggleButton;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.ClientRalneZoDto;

import zexy.domain.clip.ClipErrorException;

/**
 * productType, ralneZoDto and position must be set before a clip request, because every callback
 * reads them. A null ralneZoDto throws in onDone and onFinish.
 */
public final class FairClipCallback implements ClipLoadListener, ClipActionListener {

    public final ClientRalneZoActivity activity;

    public ClipToggleButton productType;
    public ClientRalneZoDto ralneZoDto;
    public int position;

    public FairClipCallback(ClientRalneZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailure(ClipErrorException e) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), e.errorCode);
        // This failure restores PRODUCT_REGIST, while onFailure uses PRODUCT_REGIST_ERROR.
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST, productType, ralneZoDto);
    }

    @Override
    public void onDone() {
        this.activity.updateClipState(HallClipAction.PRODUCT_REMOVE, productType, ralneZoDto);
        this.activity.trackClipEvent(position, ralneZoDto.productCd, false);
    }

    @Override
    public void onFinish() {
        Repro.track("ハコ_フェア_クリップ");
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST, productType, ralneZoDto);
        this.activity.trackClipEvent(position, ralneZoDto.productCd, true);
    }

    @Override
    public void onFailure(ClipErrorException e) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), e.errorCode);
        this.activity.updateClipState(HallClipAction.PRODUCT_REGIST_ERROR, productType, ralneZoDto);
    }
}
