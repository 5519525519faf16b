/*
 * Opens the plan detail screen when a view is clicked. The clicked view's tag must hold a
 * ClientPlanListPlan, and its product code is combined with the host activity's client data.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import net.Zenrorex.dto.hall.ClientPlanListDto;

import app.launch2.ClientPlanDetailNavigation;

public final class ClientPlanClickListener implements View.OnClickListener {
    public final ClientPlanBaseActivity activity;

    public ClientPlanClickListener(ClientPlanBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // タグからプランの情報を取得
        ClientPlanListDto.ClientPlanListPlan plan = (ClientPlanListDto.ClientPlanListPlan)v.getTag();
        if(plan == null)
            // プランが取得できなければ処理を行わない
            return;
        // The host activity's clientDto must be non-null by the time any click arrives, because
        // all three client fields are read from it here.
        new ClientPlanDetailNavigation(activity, activity.clientDto.gyoshuCd, activity.clientDto.clientCd, activity.clientDto.clientName, plan.productCd).build().start();
    }
}
