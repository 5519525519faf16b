/*
 * Builds the intent that opens ClientPlanDetailActivity for one client plan, as a
 * BaseIntentLauncher subclass. createBaseIntent packs the constructor's codes and name into a
 * ClientDto, and packs the product code and the optional settings into a ClientPlanDetailTranDto.
 * wrapIntent then hands the finished intent to a ClientIntentLauncher. The var fields are read
 * only inside createBaseIntent, so they must be set before it runs.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientPlanDetailActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientPlanListDto
import net.Zenrorex.dto.hall.tran.ClientPlanDetailTranDto
import net.Zenrorex.dto.hall.tran.ClientRecomFairTranDto

class ClientPlanDetailNavigation(activity: ComponentActivity,
                                 val gyoshuCD: String,
                                 val clientCD: String,
                                 val clientName: String,
                                 val planProductCD: String
) : BaseIntentLauncher(activity, 0) {

    var todofuken: String? = null
    var hasFair = false
    var clientPlanList: ClientPlanListDto.ClientPlanListPlan? = null
    var clientRecomFair: ClientRecomFairTranDto? = null
    override fun createBaseIntent(): Intent {
        return Intent(target, ClientPlanDetailActivity::class.java).apply {
            val seikyuClientDto = ClientDto().apply {
                this.gyoshuCd = this@ClientPlanDetailNavigation.gyoshuCD
                this.clientCd = this@ClientPlanDetailNavigation.clientCD
                this.clientName = this@ClientPlanDetailNavigation.clientName
            }
            putExtra(ClientIntentRequest.CLIENT_DTO_KEY, seikyuClientDto)

            val seikyuClientPlanDetailTran = ClientPlanDetailTranDto().apply {
                this.productCd = this@ClientPlanDetailNavigation.planProductCD
                this@ClientPlanDetailNavigation.todofuken.takeIf { !it.isNullOrEmpty() }?.let {
                    this.todofukenCd = it
                }
                this.hasFair = this@ClientPlanDetailNavigation.hasFair
            }
            putExtra("keyPlanDetail", seikyuClientPlanDetailTran)
            // clientPlanList and clientRecomFair are added only when set, so a null leaves the key
            // absent from the intent rather than storing null under it.
            clientPlanList?.let {
                putExtra("keyClientPlanList", it)
            }
            clientRecomFair?.let {
                putExtra("keyClientRecommendFair", it)
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, target)
    }
}
