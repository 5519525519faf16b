/*
 * Fills ClientPlanDetailActivity once client data has loaded, with the work chosen by kind. Kind 0
 * sets the plan list title from the hall header, starts loading plans and rebuilds the toolbar
 * menu. Any other kind builds the fair footer, using the activity's recommended fair when there is
 * one. onReset does nothing for any kind.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.CommonUtil;
import app.clicks.ClickDispatcher;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.tran.ClientRecomFairTranDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.search.fair.Fair;

public final class PlanDetailCallback implements ClientDataCallback {

    public final int kind;

    public PlanDetailCallback(ClientPlanDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final ClientPlanDetailActivity activity;

    private final void releaseState() {
    }

    private final void resetState() {
    }

    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientBasic) {
        switch (kind) {
            case 0:
                ClientPlanDetailActivity clientPlanDetailActivity = activity;
                // The title string takes hallHeader as its format argument.
                CommonUtil.setOptionalText((TextView) clientPlanDetailActivity.findViewById(R.id.hall_clientplanlist_title), clientPlanDetailActivity.getString(R.string.hall_client_plandetail_list_title, clientBasic.hallHeader));
                clientPlanDetailActivity.loadClientPlans(clientPlanDetailActivity.clientDto2);
                // Clearing first means updateOptionsMenu works on an empty toolbar menu.
                clientPlanDetailActivity.commonHeader.getToolbar().getMenu().clear();
                HallDetailBaseActivity.updateOptionsMenu(clientPlanDetailActivity, View.VISIBLE);
                return;
            default:
                ClientPlanDetailActivity clientPlanDetailActivity2 = activity;
                boolean hasFair = clientPlanDetailActivity2.planDetailTran.hasFair;
                ClickDispatcher clickDispatcher = clientPlanDetailActivity2.clickListener;
                // No footer is built when clientDto2 is null or the footer layout is not in the
                // view tree.
                boolean clientloaderror = clientPlanDetailActivity2.clientDto2 == null;
                LinearLayout footerLayout = (LinearLayout) clientPlanDetailActivity2.findViewById(R.id.hall_client_footer_actionbox_layout);
                if (clientloaderror || footerLayout == null) {
                    return;
                }
                if (clientPlanDetailActivity2.recomFairTran != null) {
                    // The hold date, start and end times, image URL, productCd and fairNm are
                    // copied into a new Fair. With no recommended fair, addFairFooterView gets
                    // null instead, with the same hasFair flag from planDetailTran.
                    Fair fair2 = new Fair();
                    ClientRecomFairTranDto fair = clientPlanDetailActivity2.recomFairTran;
                    fair2.holdDate = fair.holdDate;
                    fair2.startTime = fair.startTime;
                    fair2.endTime = fair.endTime;
                    fair2.fairImageUrl = fair.fairImageUrl;
                    fair2.productCd = fair.productCd;
                    fair2.fairNm = fair.fairNm;
                    clientPlanDetailActivity2.addFairFooterView(footerLayout, hasFair, fair2, clickDispatcher);
                    return;
                }
                clientPlanDetailActivity2.addFairFooterView(footerLayout, hasFair, null, clickDispatcher);
                return;
        }
    }

    @Override
    public final void onReset() {
        switch (kind) {
            default:
                return;
        }
    }
}
