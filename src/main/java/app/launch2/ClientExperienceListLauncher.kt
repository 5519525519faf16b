/*
 * Builds the intent for ClientExperienceListActivity and wraps it in a ClientIntentLauncher. The
 * client travels as a ClientDto whose gyoshuCd comes from gyoshuHolder.code. A target product code
 * is added as a separate extra only when one is present.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import gyoshu.GyoshuType
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientExperienceListActivity
import net.Zenrorex.dto.hall.ClientDto

class ClientExperienceListLauncher(
    srcActivity: ComponentActivity,
    val gyoshuHolder: GyoshuType,
    val clientCode: String
) : BaseIntentLauncher(srcActivity, 0) {
    var targetProductCode: String? = null
    var clientName: String? = null
    var hanCd: String? = null

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity, ClientExperienceListActivity::class.java)
        intent.putExtra(
            ClientIntentRequest.CLIENT_DTO_KEY,
            ClientDto().apply {
                gyoshuCd = gyoshuHolder.code
                clientCd = clientCode
                clientName = this@ClientExperienceListLauncher.clientName
                hanCd = this@ClientExperienceListLauncher.hanCd
            }
        )
        // Null and empty codes are both skipped, so the target activity gets no
        // keyTargetProductCode extra at all rather than an empty one.
        if (!targetProductCode.isNullOrEmpty()) {
            intent.putExtra("keyTargetProductCode", targetProductCode)
        }
        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, this.activity)
    }
}
