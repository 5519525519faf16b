package navigation

import androidx.activity.OnBackPressedCallback
import net.Zenrorex.activity.couple.CoupleNoteActivity

/**
 * Back on the couple note closes the screen at once instead of popping its fragment transaction.
 */
class BackPressedHandler(val kind: Int, val activity: CoupleNoteActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
