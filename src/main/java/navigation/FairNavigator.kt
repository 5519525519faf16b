/*
 * Builds a Route that opens a hall's fair detail screen. It passes the hall as a ClientDto and the
 * fair's productCd in a ClientFairDetailTranDto. clientName and fromClip are read when the Route
 * starts, so set them before calling start.
 */
package navigation

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.hall.ClientFairDetailActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientFairDetailTranDto

/**
 * Opens the detail screen of one fair of a hall.
 */
class FairNavigator(val activity: Activity, val clientCd: String?, val gyoshuCd: String?, val productCd: String?) {
    var clientName: String? = null

    /** The fair was opened from a clip list. */
    var fromClip = false

    fun build(): Route = Route {
        val dto = ClientDto()
        dto.clientCd = clientCd
        dto.gyoshuCd = gyoshuCd
        dto.clientName = clientName
        val fair = ClientFairDetailTranDto()
        fair.productCd = productCd
        // fromClip travels under the "is_from_searchtop" key.
        activity.startActivity(
            Intent(activity, ClientFairDetailActivity::class.java)
                .putExtra(ClientDto::class.java.canonicalName, dto)
                .putExtra("fair_detail_tran_dto", fair)
                .putExtra("is_from_searchtop", fromClip)
        )
    }
}
