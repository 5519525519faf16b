/*
 * Takes the intent from ClientNavigator.intentFor with the gyoshu code (null when no type is
 * given) and the client code, then adds inrlead under inrleadParam when set.
 */
package transition

import android.app.Activity
import android.content.Intent
import gyoshu.GyoshuType
import navigation.ClientNavigator

/**
 * The top screen of a hall.
 */
class ClientTopTransition(activity: Activity, val gyoshu: GyoshuType?, val clientCd: String?) : ScreenTransition(activity) {
    override fun createIntent(): Intent =
        ClientNavigator.intentFor(activity, gyoshu?.code, clientCd, null, null).apply {
            inrlead?.let { putExtra("inrleadParam", it) }
        }
}
