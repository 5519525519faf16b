/*
 * Builds the intent for ClientRalneZoActivity with a ClientDto that holds only the client and
 * gyoshu codes, keyed by the DTO's canonical class name. The intent carries inrlead under
 * inrleadParam only when it is set.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.hall.ClientRalneZoActivity
import net.Zenrorex.dto.hall.ClientDto

/**
 * The fair list of a hall.
 */
class ClientFairListTransition(activity: Activity, val gyoshuCd: String, val clientCd: String) : ScreenTransition(activity) {
    override fun createIntent(): Intent {
        val client = ClientDto()
        client.clientCd = clientCd
        client.gyoshuCd = gyoshuCd
        return Intent(activity, ClientRalneZoActivity::class.java)
            .putExtra(ClientDto::class.java.canonicalName, client)
            .apply { inrlead?.let { putExtra("inrleadParam", it) } }
    }
}
