/*
 * Receives the clip-load and clip-action callbacks for one client on the free-word search screen.
 * Each outcome is copied into the dto's isClipped flag and the toggle button's image, and the two
 * completion callbacks also send a tracking event. The caller must set dto and clipButtonView
 * before a clip request starts, because every callback writes to both without a null check.
 */
package net.Zenrorex.activity.hall;

import io.repro.android.Repro;

import net.Zenrorex.dto.hall.ClientFreeWordDto;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.FreeWordSearchRegisterLink;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import app.ui2.ClipToggleButton;
import app.util2.AppUtils;

import zexy.domain.clip.ClipErrorException;

public final class FreeWordClipListener implements ClipLoadListener, ClipActionListener {
    public final SearchClientFreeWordActivity activity;

    // 作業用変数
    public ClientFreeWordDto dto;
    public ClipToggleButton clipButtonView;

    public FreeWordClipListener(SearchClientFreeWordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadFailure(ClipErrorException e) {
        // A load failure shows the error code as a toast, then puts the dto and the button into
        // the clipped state.
        AppUtils.showErrorToast(this.activity.getApplicationContext(), e.errorCode);
        dto.isClipped = true;
        clipButtonView.setImageState(true);
    }

    @Override
    public void onFailure(ClipErrorException e) {
        // An action failure shows the error toast and resets the flag and the button to unclipped.
        AppUtils.showErrorToast(this.activity.getApplicationContext(), e.errorCode);
        dto.isClipped = false;
        clipButtonView.setImageState(false);
    }

    @Override
    public void onDone() {
        // onDone marks the client unclipped and tracks FreeWordSearchRegisterLink with code
        // "event31". onFinish below marks it clipped and tracks the same link type with "event20".
        dto.isClipped = false;
        clipButtonView.setImageState(false);
        TrackingHelper.track(activity.getApplication(), new FreeWordSearchRegisterLink(IndustryCodes.getGyoshu(dto.gyoshuCd), AppUtils.toRegionSlug(dto.hanCd), dto.clientCd, TrackingHelper.getParametersSemicolon(true, dto.clientCd), "event31"));
    }

    @Override
    public void onFinish() {
        // Sends a named Repro event first, then updates the state and sends the second tracking
        // event.
        Repro.track("\u30cf\u30b3_\u4f1a\u5834_\u30af\u30ea\u30c3\u30d7");
        dto.isClipped = true;
        clipButtonView.setImageState(true);
        TrackingHelper.track(activity.getApplication(), new FreeWordSearchRegisterLink(IndustryCodes.getGyoshu(dto.gyoshuCd), AppUtils.toRegionSlug(dto.hanCd), dto.clientCd, TrackingHelper.getParametersSemicolon(true, dto.clientCd), "event20"));
    }
}
