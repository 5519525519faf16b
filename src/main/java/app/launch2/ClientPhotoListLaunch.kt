/*
 * Builds the intent for ClientPhotoListActivity from a ClientDto holding the two constructor codes
 * and clientName, adds the three optional log keys, and wraps the intent in ClientIntentLauncher.
 */
package app.launch2

import net.Zenrorex.activity.hall.ClientPhotoListActivity

class ClientPhotoListLaunch(
    srcActivity: androidx.activity.ComponentActivity,
    val gyoshuCd: String,
    val clientCd: String,
) : BaseIntentLauncher(srcActivity, 0) {

    var keyProp17: String? = null
    var clientName: String? = null
    var keyProp31: String? = null
    var inrlead: String? = null

    override fun createBaseIntent(): android.content.Intent {
        // The intent is built on the application context, not the activity, so its component
        // points at ClientPhotoListActivity without naming the source activity.
        val intent = android.content.Intent(
            (target as androidx.activity.ComponentActivity).applicationContext,
            ClientPhotoListActivity::class.java
        )
        val clientDto = net.Zenrorex.dto.hall.ClientDto()
        clientDto.gyoshuCd = gyoshuCd
        clientDto.clientCd = clientCd
        clientDto.clientName = clientName
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        // Each optional key is left out when its property is null, rather than put as a null
        // extra.
        if (keyProp17 != null)
            intent.putExtra("keyProp17SCLog", keyProp17)
        if (keyProp31 != null)
            intent.putExtra("keyProp31SCLog", keyProp31)
        if (inrlead != null)
            intent.putExtra("keyInrlead", inrlead)
        return intent
    }

    override fun wrapIntent(intent: android.content.Intent): app.launch.ActivityLauncher {
        return ClientIntentLauncher(intent, target as androidx.activity.ComponentActivity)
    }
}
