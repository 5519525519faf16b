package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.couple.CoupleNoteActivity

/**
 * The member's own page, the couple note.
 */
class MyPageTransition(activity: Activity, val kind: Int) : ScreenTransition(activity) {
    override fun createIntent(): Intent = Intent(activity, CoupleNoteActivity::class.java)
}
