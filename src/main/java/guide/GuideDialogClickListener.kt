package guide

import android.view.View
import androidx.activity.ComponentActivity
import app.launch2.ClientScreenLauncher
import net.Zenrorex.activity.guide.dialog.GuideCategoryCompleteDialog

/**
 * The buttons of the category-complete dialog, by kind: 1 closes it; 0 closes it and goes back to
 * the category list of the category's phase, closing the category screen behind it.
 */
class GuideDialogClickListener(val dialog: GuideCategoryCompleteDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = dialog.activity
        dialog.dismiss()
        if (kind == 0 && activity is ComponentActivity) {
            ClientScreenLauncher(activity, dialog.guidePhaseCode, 3).build().launch()
            activity.finish()
        }
    }
}
