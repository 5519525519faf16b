package launch

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch2.BaseIntentLauncher
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.WebviewAction

/**
 * Opens the member web page in sign-up mode (new member registration), where
 * MemberRegisterLauncher opens it for login. [kind] is the launch wrapping of BaseIntentLauncher.
 */
class MemberSignupLauncher(srcActivity: ComponentActivity, kind: Int) : BaseIntentLauncher(srcActivity, kind) {

    override fun createBaseIntent(): Intent {
        val intent = Intent(this.activity, MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.REGIST)
        return intent
    }
}
