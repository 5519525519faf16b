/*
 * Builds the intent for a hall's top screen and wraps starting it in a Route. A resort hall goes
 * through ScreenLauncher and uses that launcher's intent, while any other hall gets a ClientDto
 * extra for WeddingClientTopActivity. The Route reads clientName and hanCd only when it starts, so
 * set them before calling start.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch2.ScreenLauncher
import gyoshu.GyoshuType
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.dto.hall.ClientDto

/**
 * Opens the top screen of a hall.
 */
class ClientNavigator(val activity: Activity, val gyoshu: GyoshuType, val clientCd: String?) {
    var clientName: String? = null
    var hanCd: String? = null

    fun build(): Route = Route {
        activity.startActivity(intentFor(activity, gyoshu.code, clientCd, hanCd, clientName))
    }

    companion object {
        @JvmStatic
        fun intentFor(activity: Activity, gyoshuCd: String?, clientCd: String?, hanCd: String?, clientName: String?): Intent {
            // A resort hall's top is its basic screen, as the app's hall launcher opens it.
            if (gyoshuCd == GyoshuType.RESORT.code) {
                // A null clientCd is passed on as an empty string, and hanCd is not used on this
                // path.
                return ScreenLauncher(activity as ComponentActivity, GyoshuType.RESORT, clientCd.orEmpty())
                    .apply { this.clientName = clientName }.launch().intent as Intent
            }
            val dto = ClientDto()
            dto.gyoshuCd = gyoshuCd
            dto.clientCd = clientCd
            // A null hanCd leaves the DTO's own default value in place.
            hanCd?.let { dto.hanCd = it }
            dto.clientName = clientName
            return Intent(activity, WeddingClientTopActivity::class.java)
                .putExtra(ClientDto::class.java.canonicalName, dto)
        }

        @JvmStatic
        fun openClient(activity: Activity, gyoshuCd: String?, clientCd: String?, hanCd: String?) {
            activity.startActivity(intentFor(activity, gyoshuCd, clientCd, hanCd, null))
        }
    }
}
