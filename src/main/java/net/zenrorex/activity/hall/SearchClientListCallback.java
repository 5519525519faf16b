/*
 * Routes fragment results, the CalleFen prompt and calendar refreshes back to the search client
 * list activity. eventType is fixed at construction and selects what onFragmentResult does. Value
 * 1 schedules a SearchClientListTask after a delay, value 2 stores a selected cluster code, tracks
 * it and reloads the list, and any other value only tracks the current area code. onShow hides and
 * disables the CalleFen view, and that in turn stops later eventType 1 results from scheduling the
 * task.
 */
package net.Zenrorex.activity.hall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentResultListener;

import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ChoiceDisplayDef;
import net.Zenrorex.sc.dto.def.hall.ClientListWeddingImage;
import net.Zenrorex.sc.dto.def.hall.CustomerHanCdModal;

import config.ApiConfig;
import net.Zenrorex.preference.AppPreferences;
import android.view.View;
import app.ui2.CalendarRefreshListener;
import app.ui2.CalleFenListener;
import app.ui2.CalleFenType;

public final class SearchClientListCallback implements FragmentResultListener, CalleFenListener, CalendarRefreshListener {
    public final SearchClientListActivity activity;
    public final int eventType;

    public SearchClientListCallback(SearchClientListActivity activity, int eventType){
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String s, Bundle args) {
        switch (eventType){
            case 1:
                // Skipped once onShow has set the CalleFen-disabled flag.
                if (!activity.getCalleFenDisabled()) {
                    // The delay comes from the result bundle and defaults to 750 ms when the key
                    // is absent. The handler is bound to the main looper, so the task runs on the
                    // UI thread after that delay.
                    long time = args.getLong("CLOSE_MODAL_WEDDING_DURATION_KEY", 750L);
                    final Handler handler = new Handler(Looper.getMainLooper());
                    final Runnable task = new SearchClientListTask(activity, 1);
                    handler.postDelayed(task, time);
                }
                break;
            case 2:
                // The cluster code is stored first because the tracking call on the next line
                // reads it back through getProductClusterCd().
                activity.setProductClusterCd(args.getString("CLUSTER_ITEM_SELECTED_BUNDLE_KEY"));
                TrackingHelper.track(activity.getApplication(), new ClientListWeddingImage(new EncryptionHallPreference(activity, 1).getCurrentHanCd(), activity.getProductClusterCd()));
                activity.reloadList();
                break;
            default:
                TrackingHelper.track(activity.getApplication(), new CustomerHanCdModal((new EncryptionHallPreference(activity, 1)).getCurrentHanCd()));
                break;
        }
    }

    @Override
    public void onShow(CalleFenType result) {
        // Reported to tracking. It becomes true only when the result is NOT_SETTING.
        boolean neverAgainChecked = false;
        if (result == CalleFenType.NOT_SETTING) {
            // 次回以降コーチナビを表示しないよう保存する
            SharedPreferences.Editor editor = ((AppPreferences) ((ApiConfig) activity.getTaggedDelegate().holder).preferenceStore).getPrefs().edit();
            editor.putBoolean("keyShowCoachNaviNoSettingOnSearchClientListV100000", true);
            editor.apply();
            neverAgainChecked = true;
        }
        activity.getCalleFenView().setVisibility(View.INVISIBLE);
        TrackingHelper.trackWithoutGetParam(activity.getApplication(), new ChoiceDisplayDef((new EncryptionHallPreference(activity, 1)).getCurrentHanCd(), neverAgainChecked));
        // Once this flag is set, later eventType 1 results skip scheduling the delayed task.
        activity.setCalleFenDisabled(true);
    }

    @Override
    public void onRefresh() {
        // A calendar refresh only reloads the list, whatever the eventType.
        activity.reloadList();
    }

}
