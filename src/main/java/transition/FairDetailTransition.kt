/*
 * Opens ClientFairDetailActivity with two minimal DTOs: a ClientDto holding only the client and
 * gyoshu codes, and a fair transfer DTO holding only the product code.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.hall.ClientFairDetailActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientFairDetailTranDto

/**
 * The detail of one fair of a hall.
 */
class FairDetailTransition(activity: Activity, val clientCd: String, val gyoshuCd: String, val productCd: String) :
    ScreenTransition(activity) {
    override fun createIntent(): Intent {
        val client = ClientDto()
        client.clientCd = clientCd
        client.gyoshuCd = gyoshuCd
        val fair = ClientFairDetailTranDto()
        fair.productCd = productCd
        // Unlike the other transitions, inrlead goes under the inrlead key and is put even when
        // null.
        return Intent(activity, ClientFairDetailActivity::class.java)
            .putExtra(ClientDto::class.java.canonicalName, client)
            .putExtra("fair_detail_tran_dto", fair)
            .putExtra("inrlead", inrlead)
    }
}
