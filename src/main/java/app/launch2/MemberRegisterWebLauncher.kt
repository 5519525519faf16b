/*
 * Builds the intent for MemberRegisterWebviewActivity in one of three ways, chosen by mode. Mode 0
 * opens login as an app-link boot, mode 1 opens login and passes uketsukeKey as the vosCode, and
 * any other value opens preset registration as an app-link boot. The HomeActivity constructor
 * fixes the mode at 2 and supplies the key. The other constructor starts with a null key, which
 * callers may set afterwards.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.WebviewAction

class MemberRegisterWebLauncher : BaseIntentLauncher {
    val mode: Int
    var uketsukeKey: String?

    constructor(activity: ComponentActivity, mode: Int) : super(activity, 2) {
        this.mode = mode
        this.uketsukeKey = null
    }

    constructor(activity: HomeActivity, uketsukeKey: String) : super(activity, 2) {
        this.mode = 2
        this.uketsukeKey = uketsukeKey
    }

    override fun createBaseIntent(): Intent {
        when (this.mode) {
            0 -> {
                val intent = Intent(
                    this.activity, MemberRegisterWebviewActivity::class.java
                )
                intent.putExtra("loginType", WebviewAction.LOGIN)
                intent.putExtra("bootByAppLink", true)
                // Mode 0 writes uketsukeKey only when it is non-null.
                if (this.uketsukeKey != null) {
                    intent.putExtra("uketsukeKey", this.uketsukeKey)
                }
                return intent
            }

            1 -> {
                val loginIntent = Intent(
                    this.activity, MemberRegisterWebviewActivity::class.java
                )
                loginIntent.putExtra("loginType", WebviewAction.LOGIN)
                if (this.uketsukeKey != null) {
                    // Mode 1 sends the same key under vosCode instead of uketsukeKey, again only
                    // when it is non-null.
                    loginIntent.putExtra("vosCode", this.uketsukeKey)
                }
                return loginIntent
            }

            else -> {
                val presetRegistIntent = Intent(
                    this.activity, MemberRegisterWebviewActivity::class.java
                )
                presetRegistIntent.putExtra("loginType", WebviewAction.PRESET_REGIST)
                presetRegistIntent.putExtra("bootByAppLink", true)
                // This is written even when null. So a launcher built with the first constructor,
                // mode 2 and no key set sends a null uketsukeKey extra.
                presetRegistIntent.putExtra("uketsukeKey", this.uketsukeKey)

                return presetRegistIntent
            }
        }
    }
}
