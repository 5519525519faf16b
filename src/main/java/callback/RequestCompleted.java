package callback;

import android.view.View;

import app.interceptor.RequestCallback;
import app.launch2.ClientKuchikomiListLauncher;
import gyoshu.GyoshuType;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.dto.ws.ClientKuchikomiResults;

/**
 * A request's outcome by kind. Kind 14: the plan list's review count with charge examples; the
 * button to those reviews shows only when there is one.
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
        activity.kuchikomiChargeInfoButton.setOnClickListener(view -> {
            // 費用明細つきの口コミ一覧へ
            ClientKuchikomiListLauncher launcher = new ClientKuchikomiListLauncher(activity,
                    GyoshuType.requireByCode(activity.clientDto.gyoshuCd), activity.clientDto.clientCd);
            launcher.setFilterChargeExample(true);
            launcher.setClientName(activity.clientDto.clientName);
            launcher.setHanCd(activity.clientDto.hanCd);
            launcher.launch().start();
        });
    }

    @Override
    public void onError(int code) {
        ClientPlanListActivity activity = (ClientPlanListActivity) target;
        activity.kuchikomiChargeInfoButtonFrame.setVisibility(View.GONE);
        activity.kuchikomiChargeInfoButton.setVisibility(View.GONE);
    }
}
