/*
 * Builds the intent for ClientKuchikomiDetailActivity and wraps it in a ClientIntentLauncher. The
 * client's two codes go in a ClientDto, and kuchikomiBaseInfoId goes as a separate string extra.
 * There are no optional settings, so the intent depends only on the constructor arguments.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity
import net.Zenrorex.dto.hall.ClientDto

class ClientKuchikomiDetailLauncher(
    srcActivity: ComponentActivity,
    val clientCode: String,
    val gyoshuCode: String,
    val kuchikomiBaseInfoId: String
) : BaseIntentLauncher(srcActivity, 0) {
    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity, ClientKuchikomiDetailActivity::class.java)
        val clientDto = ClientDto()
        clientDto.gyoshuCd = this.gyoshuCode
        clientDto.clientCd = this.clientCode
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        intent.putExtra("keyKuchikomiBaseInfoId", this.kuchikomiBaseInfoId)

        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, this.activity)
    }
}
