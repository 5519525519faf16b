package dandori

import android.content.Intent
import android.view.View
import net.Zenrorex.activity.couple.CoupleNoteActivity
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity

/**
 * Taps on the couple note screen: 0 the re-login button, 1 the settings icon in the header.
 */
class DandoriClickListener(val activity: CoupleNoteActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivity(MemberRegisterWebviewActivity.createIntent(activity))
            else -> activity.startActivity(Intent(activity, CoupleProfileSettingActivity::class.java))
        }
    }
}
