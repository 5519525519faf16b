/*
 * Builds the intent for ClientKuchikomiListActivity and wraps it in a ClientIntentLauncher. The
 * client travels as a ClientDto, with gyoshuCd taken from the GyoshuType holder. The list's filter
 * and sort settings go as separate extras, and the optional properties are read when the intent is
 * built.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import gyoshu.GyoshuType
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity
import net.Zenrorex.activity.hall.KuchikomiSort
import net.Zenrorex.dto.hall.ClientDto

class ClientKuchikomiListLauncher(
    srcActivity: ComponentActivity,
    val gyoshuHolder: GyoshuType,
    val clientCode: String
) : BaseIntentLauncher(srcActivity, 0) {
    var filterChargeExample: Boolean = false
    var sortType: KuchikomiSort? = null
    var clientName: String? = null
    var hanCd: String? = null

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity, ClientKuchikomiListActivity::class.java)
        val clientDto = ClientDto()
        clientDto.gyoshuCd = gyoshuHolder.code
        clientDto.clientCd = clientCode
        clientDto.clientName = clientName
        clientDto.hanCd = hanCd
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        // The filter flag is always written and defaults to false. The sort type below is added
        // only when one was set.
        intent.putExtra("keyFilterChargeExample", this.filterChargeExample)
        this.sortType?.also {
            intent.putExtra("keySortType", it)
        }

        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, this.activity)
    }
}
