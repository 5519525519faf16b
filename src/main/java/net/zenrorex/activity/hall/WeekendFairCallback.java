/*
 * Shows or hides the weekend fair section of ClientAccessActivity as a search request runs. The
 * body is hidden when the request starts and on error. Only a result with a non-empty
 * clientShimidashiFair list is handed on.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.os.Handler;

import app.dispatch.DispatchRunnable;
import app.interceptor.RequestCallback;
import app.util2.CommonUtil;
import app.util3.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiRalneZo;

public final class WeekendFairCallback implements RequestCallback {

    public final ClientAccessActivity activity;

    public WeekendFairCallback(ClientAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int status) {
        CommonUtil.setActivityViewVisibility(activity, R.id.ll_container_weekend_fair_body, View.GONE);
    }

    @Override
    public final void onSuccess(Object result) {
        SearchShimidashiFairResults smslr = (SearchShimidashiFairResults) result;
        if (smslr != null) {
            ClientShimidashiRalneZo clientShimidashiRalneZo = smslr.clientShimidashiRalneZo;
            if (clientShimidashiRalneZo != null && !AppUtils.isNullOrEmpty(clientShimidashiRalneZo.clientShimidashiFair)) {
                // The result goes to a DispatchRunnable posted 100 ms later on a Handler for the
                // calling thread's Looper. Null or empty results post nothing, so the body stays
                // hidden if onStart2 ran.
                new Handler().postDelayed(new DispatchRunnable(25, this, smslr), 100);
            }
        }
    }

    @Override
    public final void onStart2() {
        CommonUtil.setActivityViewVisibility(activity, R.id.ll_container_weekend_fair_body, View.GONE);
    }
}
