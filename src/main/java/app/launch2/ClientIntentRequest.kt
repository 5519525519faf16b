/*
 * Declares an ActivityLauncher base for client screens; its CLIENT_DTO_KEY, the ClientDto class's
 * canonical name, is the extra key the launches here use.
 */
package app.launch2

import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher

abstract class ClientIntentRequest(
    intent: android.content.Intent,
    srcActivity: ComponentActivity,
) : ActivityLauncher(
        intent,
        srcActivity,
    ) {
    companion object {
        @JvmField
        val CLIENT_DTO_KEY: String? = net.Zenrorex.dto.hall.ClientDto::class.java.canonicalName
    }
}
