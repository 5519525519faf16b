/*
 * Builds the intent that opens ClientBasicActivity for one client and wraps it in a
 * ClientIntentLauncher. The client's codes and optional name go inside a ClientDto, and the lead
 * parameter and two caller flags go as separate extras. The optional properties are read only when
 * createBaseIntent runs, so callers set them before launching.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.dto.hall.ClientDto

class ClientBasicLauncher(
    srcActivity: ComponentActivity,
    val gyoshuCd: String?,
    val clientCd: String,
) : BaseIntentLauncher(srcActivity, 0) {
    var clientName: String? = null
    var inrleadParam: String? = null
    var isCallFromRalnezoScreen = false
    var isCallFromHistoryScreen = false

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity.applicationContext, ClientBasicActivity::class.java)
        intent.putExtra(
            ClientIntentRequest.CLIENT_DTO_KEY,
            ClientDto().apply {
                // The labelled this is needed here. Inside apply the receiver is the ClientDto,
                // whose properties share these names, so a bare name would copy the DTO's own
                // value onto itself.
                gyoshuCd = this@ClientBasicLauncher.gyoshuCd
                clientCd = this@ClientBasicLauncher.clientCd
                clientName = this@ClientBasicLauncher.clientName
            }
        )
        // This extra is written only when inrleadParam is non-null. The two flags below are always
        // written and default to false.
        inrleadParam?.also {
            intent.putExtra("inrleadParam", it)
        }
        intent.putExtra("is_call_from_ralnezo_screen", isCallFromRalnezoScreen)
        intent.putExtra("is_call_from_history_screen", isCallFromHistoryScreen)
        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, this.activity)
    }
}
