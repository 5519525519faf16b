/*
 * Builds the intent for ClientRalneZoActivity and, unlike the other client launchers, wraps it in
 * a CalendarIntentLauncher. The client goes in a ClientDto, the optional selected fairs go as a
 * parcelable list under the calendar key, and several optional string extras follow. Every
 * optional value is skipped when null, and the name, the fairs and the two log keys are also
 * skipped when empty.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientRalneZoActivity
import net.Zenrorex.dto.hall.ClientDto

class ClientRalneZoLauncher(
    srcActivity: ComponentActivity,
    val gyoshuCd: String,
    val clientCd: String
) : BaseIntentLauncher(srcActivity, 0) {
    var clientName: String? = null
    var selectedFairs: List<Parcelable>? = null
    var inrleadParam: String? = null
    var keyProp24: String? = null
    var keyEVer52: String? = null

    /**
     * This is renamed on the JVM because the property's generated setter for clientName would
     * otherwise have the same JVM signature. Java callers call it as withClientName.
     */
    @JvmName("withClientName")
    fun setClientName(clientName: String) {
        this.clientName = clientName
    }

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity.applicationContext, ClientRalneZoActivity::class.java)
        val clientDto = ClientDto()
        clientDto.gyoshuCd = gyoshuCd
        clientDto.clientCd = clientCd
        // An empty name is not copied, so the DTO keeps its own default.
        if (!this.clientName.isNullOrEmpty()) {
            clientDto.clientName = this.clientName
        }
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        val selectedFairs = this.selectedFairs
        if (!selectedFairs.isNullOrEmpty()) {
            // The list is copied into a new ArrayList because this Intent method only accepts
            // ArrayList. For example, a list of three fairs becomes an ArrayList of those same
            // three.
            intent.putParcelableArrayListExtra(
                CalendarIntentLauncher.calendarDtoName, ArrayList(selectedFairs)
            )
        }
        // This is written whenever it is non-null, even if empty, unlike the two log keys below.
        this.inrleadParam?.also {
            intent.putExtra("inrleadParam", it)
        }

        this.keyProp24?.also {
            if (it.isNotEmpty()) {
                intent.putExtra("keyProp24SCLog", it)
            }
        }

        this.keyEVer52?.also {
            if (it.isNotEmpty()) {
                intent.putExtra("keyEVer52SCLog", it)
            }
        }

        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return CalendarIntentLauncher(intent, this.activity)
    }
}
