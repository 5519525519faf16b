/*
 * Builds the intent for one of three client screens, chosen by launchKind: 0 opens
 * ClientFAQActivity, 1 opens ClientPlanListActivity, and any other value opens
 * ClientAccessActivity. The untyped extraData and secondaryData fields change meaning with the
 * kind and are cast when the intent is built, so callers must store the type each branch expects.
 * The GyoshuType constructor fixes the kind at 2 and keeps the holder in secondaryData. The other
 * constructor takes the kind from its caller and keeps gyoshuCode in clientName. Every kind is
 * wrapped in a ClientIntentLauncher.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import gyoshu.GyoshuType
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientAccessActivity
import net.Zenrorex.activity.hall.ClientFAQActivity
import net.Zenrorex.activity.hall.ClientPlanListActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto

class ClientScreenLauncher2 : BaseIntentLauncher {
    /**
     * This holds the gyoshuCode passed to the four-argument constructor, or whatever setClientName
     * stores later. Kind 0 sends it as the DTO's gyoshuCd, while the access branch sends it as the
     * client name.
     */
    private var clientName: String? = null
    val clientCode: String
    /**
     * This is read as a String for kinds 0 and 1 and as a ClientAccessTranDto for the access
     * branch. A value of any other type makes the cast throw.
     */
    var extraData: Any? = null
    /**
     * This is read as a String for kinds 0 and 1, but the access branch needs a GyoshuType here.
     */
    var secondaryData: Any? = null
    val launchKind: Int


    constructor(activity: ComponentActivity, gyoshuHolder: GyoshuType, clientCode: String) : super(
        activity, 0
    ) {
        this.clientCode = clientCode
        this.launchKind = 2
        this.secondaryData = gyoshuHolder

    }

    constructor(
        activity: ComponentActivity,
        clientCode: String,
        gyoshuCode: String?,
        launchKind: Int
    ) : super(activity, 0) {
        this.clientCode = clientCode
        this.clientName = gyoshuCode
        this.launchKind = launchKind

    }

    override fun createBaseIntent(): Intent {
        when (this.launchKind) {
            0 -> {
                val intent = Intent(
                    this.activity.applicationContext, ClientFAQActivity::class.java
                )
                val clientDto = ClientDto()
                clientDto.gyoshuCd = this.clientName
                clientDto.clientCd = this.clientCode
                // For kind 0 both extras are optional Strings: secondaryData becomes hanCd and
                // extraData becomes the client name.
                if (this.secondaryData != null) {
                    clientDto.hanCd = this.secondaryData as String?
                }
                if (this.extraData != null) {
                    clientDto.clientName = this.extraData as String?
                }
                intent.putExtra(
                    ClientIntentRequest.CLIENT_DTO_KEY, clientDto
                )
                return intent
            }

            1 -> {
                val intent = Intent(
                    this.activity.applicationContext, ClientPlanListActivity::class.java
                )
                val clientDto = ClientDto()
                clientDto.gyoshuCd = this.clientCode
                clientDto.clientCd = this.clientName
                // Null and empty strings are skipped alike, here and for the inrleadParam extra
                // below.
                if (!(this.secondaryData as String?).isNullOrEmpty()) {
                    clientDto.clientName = this.secondaryData as String?
                }
                intent.putExtra(
                    ClientIntentRequest.CLIENT_DTO_KEY, clientDto
                )
                if (!(this.extraData as String?).isNullOrEmpty()) {
                    intent.putExtra("inrleadParam", this.extraData as String?)
                }

                return intent
            }

            else -> {
                val intent = Intent(
                    this.activity, ClientAccessActivity::class.java
                )
                intent.putExtra(
                    ClientIntentRequest.CLIENT_DTO_KEY, ClientDto().apply {
                        // This cast throws unless secondaryData holds a GyoshuType. The
                        // three-argument constructor stores one, but a four-argument launcher with
                        // a kind other than 0 or 1 needs it set by hand.
                        gyoshuCd = (secondaryData as GyoshuType).code
                        clientCd = clientCode
                        clientName = this@ClientScreenLauncher2.clientName
                    }
                )
                if (this.extraData != null) {
                    intent.putExtra(
                        "KeyClientAccessTran", this.extraData as ClientAccessTranDto?
                    )
                }
                return intent
            }
        }
    }

    /**
     * This overwrites the same field that the four-argument constructor fills with gyoshuCode.
     * Calling it therefore also changes what kind 0 sends as gyoshuCd.
     */
    fun setClientName(clientName: String) {
        this.clientName = clientName
    }


    override fun wrapIntent(intent: Intent): ActivityLauncher {
        when (this.launchKind) {
            0 -> {
                return ClientIntentLauncher(intent, this.activity)
            }

            1 -> {
                return ClientIntentLauncher(intent, this.activity)
            }

            else -> {
                return ClientIntentLauncher(intent, this.activity)
            }
        }
    }
}
