/*
 * Receives clip load and clip action results for one row of the feeling-search result list and
 * updates that row's clip icon. The caller must set clipView and searchClientList before any
 * callback fires, because each callback reads them. onFinish and onDone each send a
 * KanseiResultClipLink tracking event for the row's client and region, tagged with a different
 * event code, and set the icon to true and false respectively. The two failure callbacks show an
 * error toast and then update the icon.
 */
package net.Zenrorex.activity.hall;

import android.app.Application;
import android.view.View;

import io.repro.android.Repro;

import analytics.page.KanseiResultClipLink;
import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.sc.TrackingHelper;
import app.util2.AppUtils;

import zexy.domain.clip.ClipErrorException;

public final class SearchClientListFeelingPresenter implements ClipActionListener, ClipLoadListener {
    public final SearchClientListFeelingActivity activity;
    public View clipView;
    public SearchClientListDto searchClientList;

    public SearchClientListFeelingPresenter(SearchClientListFeelingActivity searchClientListFeelingActivity) {
        this.activity = searchClientListFeelingActivity;
    }

    @Override
    public final void onLoadFailure(ClipErrorException clipErrorException) {
        SearchClientListFeelingActivity searchClientListFeelingActivity = this.activity;
        AppUtils.showErrorToast(searchClientListFeelingActivity, clipErrorException.errorCode);
        // A failed load passes true, the same value as onFinish. A failed clip action passes
        // false, like onDone.
        SearchClientListFeelingActivity.updateClipIcon(searchClientListFeelingActivity, this.clipView, true);
    }

    @Override
    public final void onDone() {
        SearchClientListFeelingActivity searchClientListFeelingActivity = this.activity;
        Application app = searchClientListFeelingActivity.getApplication();
        String slug = AppUtils.toRegionSlug(this.searchClientList.hanCd);
        // The client code is passed directly and also as the single element of the array given to
        // getParametersSemicolon. Both arguments therefore describe the same client.
        String[] strArr = new String[1];
        String clientCd = strArr[0] = this.searchClientList.clientCd;
        TrackingHelper.track(app, new KanseiResultClipLink(slug, clientCd, TrackingHelper.getParametersSemicolon(true, strArr), "event31"));
        SearchClientListFeelingActivity.updateClipIcon(searchClientListFeelingActivity, this.clipView, false);
    }

    @Override
    public final void onFinish() {
        // onFinish also records a Repro event and plays the clip animation, which onDone does not.
        // Both send the same tracking object apart from the event code.
        Repro.track("ハコ_会場_クリップ");
        SearchClientListFeelingActivity searchClientListFeelingActivity = this.activity;
        Application app = searchClientListFeelingActivity.getApplication();
        String slug = AppUtils.toRegionSlug(this.searchClientList.hanCd);
        String[] strArr = new String[1];
        String clientCd = strArr[0] = this.searchClientList.clientCd;
        TrackingHelper.track(app, new KanseiResultClipLink(slug, clientCd, TrackingHelper.getParametersSemicolon(true, strArr), "event20"));
        AppUtils.playClipAnimation(searchClientListFeelingActivity.getApplicationContext(), this.clipView);
        SearchClientListFeelingActivity.updateClipIcon(searchClientListFeelingActivity, this.clipView, true);
    }

    @Override
    public final void onFailure(ClipErrorException clipErrorException) {
        SearchClientListFeelingActivity searchClientListFeelingActivity = this.activity;
        AppUtils.showErrorToast(searchClientListFeelingActivity.getApplicationContext(), clipErrorException.errorCode);
        // onFailure plays the clip animation before resetting the icon; onLoadFailure does not
        // play the animation.
        AppUtils.playClipAnimation(searchClientListFeelingActivity.getApplicationContext(), this.clipView);
        SearchClientListFeelingActivity.updateClipIcon(searchClientListFeelingActivity, this.clipView, false);
    }
}
