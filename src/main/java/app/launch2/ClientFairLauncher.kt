/*
 * Builds the intent for one of two client screens, chosen by launchKind. The four-argument
 * constructor sets kind 0 and opens ClientFairDetailActivity for a fair product, while the
 * three-argument constructor sets kind 1 and opens WeddingClientTopActivity. Both kinds pass the
 * client as a ClientDto, but they carry the optional properties under different extra keys, and
 * kind 1 writes them only when they are non-null. The primary constructor is private, so
 * launchKind is always 0 or 1, and every intent is wrapped in a ClientIntentLauncher.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientFairDetailActivity
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientFairDetailTranDto

class ClientFairLauncher private constructor(
    activity: ComponentActivity,
    val clientCode: String?,
    val gyoshuCode: String,
    var fairProductCode: String?,
    val launchKind: Int
) : BaseIntentLauncher(activity, 0) {
    /**
     * These optional values are read when the intent is built, so set them after construction.
     * Their extra keys differ per kind: for example, inrlead goes under "inrlead" for kind 0 and
     * under "inrleadParam" for kind 1.
     */
    var clientName: String? = null
    var hanCd: String? = null
    var inrlead: String? = null
    var isCallFromRalnezoScreen = false
    var isCallFromHistoryScreen = false

    /**
     * This is the kind 1 constructor. It accepts a null client code and leaves fairProductCode
     * null.
     */
    constructor(
        activity: ComponentActivity,
        clientCode: String?,
        gyoshuCode: String
    ) : this(activity, clientCode, gyoshuCode, null, 1)

    /**
     * This is the kind 0 constructor, and it requires a non-null client code.
     */
    constructor(
        activity: ComponentActivity,
        clientCode: String,
        gyoshuCode: String,
        fairProductCode: String?
    ) : this(activity, clientCode, gyoshuCode, fairProductCode, 0)

    override fun createBaseIntent(): Intent {
        when (this.launchKind) {
            0 -> {
                val intent = Intent(
                    this.activity.applicationContext, ClientFairDetailActivity::class.java
                )
                val clientDto = ClientDto()
                clientDto.clientCd = this.clientCode
                clientDto.gyoshuCd = this.gyoshuCode
                clientDto.clientName = this.clientName
                clientDto.hanCd = this.hanCd
                // When called from the Ralnezo screen, the DTO's tabs entry at index 2 is set to
                // true. Otherwise that entry keeps the DTO's own value.
                if (this.isCallFromRalnezoScreen) {
                    clientDto.tabs[2] = true
                }
                val fairDetailTranDto = ClientFairDetailTranDto()
                fairDetailTranDto.productCd = this.fairProductCode
                intent.putExtra(
                    ClientIntentRequest.CLIENT_DTO_KEY, clientDto
                )
                intent.putExtra("fair_detail_tran_dto", fairDetailTranDto)
                // This is written even when null, unlike kind 1, which skips null values.
                intent.putExtra("inrlead", this.inrlead)
                // Here the history-screen flag is carried under is_from_searchtop, not under
                // is_call_from_history_screen as in kind 1.
                intent.putExtra("is_from_searchtop", this.isCallFromHistoryScreen)

                return intent
            }

            else -> {

                val intent = Intent(
                    this.activity.applicationContext, WeddingClientTopActivity::class.java
                )
                val clientDto = ClientDto()
                clientDto.gyoshuCd = this.clientCode
                clientDto.clientCd = this.gyoshuCode
                clientDto.clientName = this.fairProductCode
                intent.putExtra(
                    ClientIntentRequest.CLIENT_DTO_KEY, clientDto
                )
                // In kind 1, clientName and hanCd go out as their own extras rather than inside
                // the DTO. Each is written only when it is non-null.
                this.clientName?.also {
                    intent.putExtra("keyProp17SCLog", it)
                }
                this.hanCd?.also {
                    intent.putExtra("keyProp31SCLog", it)
                }
                this.inrlead?.also {
                    intent.putExtra("inrleadParam", it)
                }

                intent.putExtra("is_call_from_ralnezo_screen", this.isCallFromRalnezoScreen)
                intent.putExtra("is_call_from_history_screen", this.isCallFromHistoryScreen)

                return intent
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        when (this.launchKind) {
            0 -> {
                return ClientIntentLauncher(intent, this.activity)
            }

            else -> {
                return ClientIntentLauncher(intent, this.activity)
            }
        }
    }
}
