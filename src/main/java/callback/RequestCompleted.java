package callback;

import android.view.View;

import app.interceptor.RequestCallback;
import app.action.ClickDispatcher;
import app.feed.callback.ClickHandler;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.dto.ws.ClientKuchikomiResults;

/**
 * A request's outcome by kind. Kind 14: the plan list's review count with charge examples; the
 * button to those reviews shows only when there is one, and opens them through ClickDispatcher's
 * kind 15 (which reads the plan list from the ClickHandler it is given).
 */
public final class RequestCompleted implements RequestCallback {
    public final int kind;
    public final Object target;

    public RequestCompleted(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        ClientPlanListActivity activity = (ClientPlanListActivity) target;
        ClientKuchikomiResults results = (ClientKuchikomiResults) result;
        boolean hasChargeInfo = results != null && results.kuchikomiCountInfo != null
                && results.kuchikomiCountInfo.kuchikomiChargeInfoCnt > 0;
        activity.kuchikomiChargeInfoButtonFrame.setVisibility(hasChargeInfo ? View.VISIBLE : View.GONE);
        activity.kuchikomiChargeInfoButton.setVisibility(hasChargeInfo ? View.VISIBLE : View.GONE);
        // 費用明細つきの口コミ一覧へ
        activity.kuchikomiChargeInfoButton.setOnClickListener(new ClickDispatcher(15, new ClickHandler(activity, null, null, 15)));
    }

    @Override
    public void onError(int code) {
        ClientPlanListActivity activity = (ClientPlanListActivity) target;
        activity.kuchikomiChargeInfoButtonFrame.setVisibility(View.GONE);
        activity.kuchikomiChargeInfoButton.setVisibility(View.GONE);
    }
}
