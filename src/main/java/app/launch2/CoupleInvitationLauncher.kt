/*
 * Builds the intent that sends a couple-invitation deep link on to LoginCheckActivity. It passes
 * the COUPLE_INVITATION check kind and the encrypted invitation id as extras. Only
 * createBaseIntent is overridden, so wrapping is left to the base class.
 */
package app.launch2

import android.content.Intent
import net.Zenrorex.activity.DeepLinkActivity
import net.Zenrorex.activity.other.LoginCheckActivity

/**
 * ペアへの招待起動
 */
class CoupleInvitationLauncher(
    activity: DeepLinkActivity,
    val encryptedInvitationId: String
) : BaseIntentLauncher(activity, 1) {
    override fun createBaseIntent(): Intent {
        return Intent(this.activity, LoginCheckActivity::class.java).apply {
            putExtra("loginCheckKind", LoginCheckKind.COUPLE_INVITATION)
            putExtra("encryptedInvitationID", encryptedInvitationId)
        }
    }
}
