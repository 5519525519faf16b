/*
 * Builds the intent for MemberRegisterWebviewActivity in login mode. It passes a fixed vosCode
 * value and the coupleInvite flag, which callers set before the intent is built.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.WebviewAction

/**
 * JvmOverloads gives Java callers a one-argument constructor that passes 2 as the kind.
 */
class MemberRegisterLauncher @JvmOverloads constructor(
    srcActivity: ComponentActivity,
    kind: Int = 2
) : BaseIntentLauncher(srcActivity, kind) {
    var coupleInvite: Boolean = false

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity, MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.LOGIN)
        intent.putExtra("vosCode", "dxywprss20150526004")
        intent.putExtra("coupleInvite", coupleInvite)

        return intent
    }

    /** Opens the page in login mode, which is the mode this launcher always uses. */
    fun loginMode(): app.launch.ActivityLauncher = launch2()
}
