/*
 * Handles the four clip results for one client on the fair search screen, using the ralneZo row,
 * pending button and clipper that the caller must set before the request ends. onFinish and
 * onLoadFailure pass true to updateClipState, while onDone and onFailure pass false. Both failure
 * paths also show an error toast carrying the error's code.
 */
package net.Zenrorex.activity.hall;

import analytics.page.BridalRalneZoLink;
import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import io.repro.android.Repro;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import net.Zenrorex.sc.TrackingHelper;
import app.util2.AppUtils;
import app.ui2.ClipToggleButton;

import zexy.domain.clip.ClipErrorException;

public final class FairClipCallback2 implements ClipLoadListener, ClipActionListener {
    public final SearchRalneZoActivity activity;
    public SearchClientRalneZoDto ralneZo;
    /**
     * Button whose state updateClipState sets; it stays until the caller assigns another.
     */
    public ClipToggleButton pendingState;
    public ClientClipperDto clipper;

    public FairClipCallback2(SearchRalneZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Repro.track("ハコ_フェア_クリップ");
        // Tracking reads clipper.hanCd and clipper.clientCd, so clipper must be non-null here and
        // in onDone; the two events differ only in their final string.
        TrackingHelper.track(activity.getApplication(),
                new BridalRalneZoLink(AppUtils.toRegionSlug(clipper.hanCd), clipper.clientCd, TrackingHelper.getParametersSemicolon(true, new String[]{clipper.clientCd}), "event20"));
        SearchRalneZoActivity.updateClipState(ralneZo, pendingState, true);
    }

    @Override
    public void onFailure(ClipErrorException error) {
        AppUtils.showErrorToast(activity.getApplicationContext(), error.errorCode);
        SearchRalneZoActivity.updateClipState(ralneZo, pendingState, false);
    }

    @Override
    public void onDone() {
        SearchRalneZoActivity.updateClipState(ralneZo, pendingState, false);
        TrackingHelper.track(activity.getApplication(),
                new BridalRalneZoLink(AppUtils.toRegionSlug(clipper.hanCd), clipper.clientCd, TrackingHelper.getParametersSemicolon(true, new String[]{clipper.clientCd}), "event31"));
    }

    @Override
    public void onLoadFailure(ClipErrorException error) {
        SearchRalneZoActivity.updateClipState(ralneZo, pendingState, true);
        AppUtils.showErrorToast(activity.getApplicationContext(), error.errorCode);
    }
}
