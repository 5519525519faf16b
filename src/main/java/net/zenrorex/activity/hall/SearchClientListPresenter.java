/*
 * Receives clip load and clip action results for one row of the search client list and updates
 * that row's clip state through SearchClientListActivity.setClippedState. The caller must set
 * clipButton and searchClientList, because every callback reads them. Tracking splits on the
 * activity's gyoshuCd. For "01", a ClipToggle event carries the client code and the current hanCd
 * from EncryptionHallPreference and is sent without GET parameters. Any other code sends a
 * HallListClipLink with the region slug, the client code and an event code.
 */
package net.Zenrorex.activity.hall;

import android.app.Application;

import io.repro.android.Repro;

import analytics.page.HallListClipLink;
import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ClipToggle;
import app.ui2.ClipToggleButton;
import app.util2.AppUtils;

import zexy.domain.clip.ClipErrorException;

public final class SearchClientListPresenter implements ClipActionListener, ClipLoadListener {
    public final SearchClientListActivity activity;
    public ClipToggleButton clipButton;
    public SearchClientListDto searchClientList;

    public SearchClientListPresenter(SearchClientListActivity searchClientListActivity) {
        this.activity = searchClientListActivity;
    }

    @Override
    public final void onLoadFailure(ClipErrorException clipErrorException) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        // A failed load passes true, as onFinish does. A failed clip action passes false, as
        // onDone does.
        SearchClientListActivity.setClippedState(this.searchClientList, this.clipButton, true);
    }

    @Override
    public final void onDone() {
        // onDone sets the state before tracking, while onFinish sets it after. Both reach
        // setClippedState whichever tracking branch runs.
        SearchClientListActivity.setClippedState(this.searchClientList, this.clipButton, false);
        SearchClientListActivity searchClientListActivity = this.activity;
        if ("01".equals(searchClientListActivity.gyoshuCd)) {
            Application app = searchClientListActivity.getApplication();
            String str = this.searchClientList.clientCd;
            // The ClipToggle flag is false here and true in onFinish.
            TrackingHelper.trackWithoutGetParam(app, new ClipToggle(str, new EncryptionHallPreference(searchClientListActivity.getApplicationContext(), 1).getCurrentHanCd(), false));
            // Returning early keeps the "01" branch from also sending a HallListClipLink.
            return;
        }
        Application app = searchClientListActivity.getApplication();
        String slug = AppUtils.toRegionSlug(this.searchClientList.hanCd);
        String[] strArr = new String[1];
        String clientCd = strArr[0] = this.searchClientList.clientCd;
        TrackingHelper.track(app, new HallListClipLink(slug, clientCd, TrackingHelper.getParametersSemicolon(true, strArr), "event31"));
    }

    @Override
    public final void onFinish() {
        // The Repro event fires for every gyoshu, before the tracking branch.
        Repro.track("ハコ_会場_クリップ");
        SearchClientListActivity searchClientListActivity = this.activity;
        if ("01".equals(searchClientListActivity.gyoshuCd)) {
            Application app = searchClientListActivity.getApplication();
            String str = this.searchClientList.clientCd;
            TrackingHelper.trackWithoutGetParam(app, new ClipToggle(str, new EncryptionHallPreference(searchClientListActivity.getApplicationContext(), 1).getCurrentHanCd(), true));
        } else {
            Application app = searchClientListActivity.getApplication();
            String slug = AppUtils.toRegionSlug(this.searchClientList.hanCd);
            String[] strArr = new String[1];
            String clientCd = strArr[0] = this.searchClientList.clientCd;
            TrackingHelper.track(app, new HallListClipLink(slug, clientCd, TrackingHelper.getParametersSemicolon(true, strArr), "event20"));
        }
        SearchClientListActivity.setClippedState(this.searchClientList, this.clipButton, true);
    }

    @Override
    public final void onFailure(ClipErrorException clipErrorException) {
        AppUtils.showErrorToast(this.activity.getApplicationContext(), clipErrorException.errorCode);
        SearchClientListActivity.setClippedState(this.searchClientList, this.clipButton, false);
    }
}
