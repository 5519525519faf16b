/*
 * Delegates intent creation to MemberRegisterWebviewActivity.createIntent and does not add
 * inrlead.
 */
package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity

/**
 * The member login.
 */
class LoginTransition(activity: Activity, val kind: Int) : ScreenTransition(activity) {
    override fun createIntent(): Intent = MemberRegisterWebviewActivity.createIntent(activity)
}
