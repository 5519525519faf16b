/*
 * Handles a dialog button press by kind, casting target to the type that kind expects and running
 * one action on it. Kinds 0 to 7 each have their own branch, and any other value dismisses the
 * dialog and finishes the activity wrapped in a MultiListenerAdapter. Only kind 5 reads which, the
 * pressed item; the dialog itself is dismissed here only in kinds 3, 4 and the default branch.
 */
package guide

import android.view.View
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.widget.LinearLayout
import app.adapters.MultiListenerAdapter
import authflow.BiometricFlow
import app.core.AppController
import app.util2.AppUtils
import net.Zenrorex.R
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity
import net.Zenrorex.activity.guide.GuideCategoryTopActivity
import net.Zenrorex.activity.hall.ClientExperienceListActivity
import net.Zenrorex.activity.hall.HallDetailBaseActivity
import net.Zenrorex.activity.hall.fragment.OtherConditionMultiDialogFragment
import net.Zenrorex.activity.hall.fragment.OtherConditionSingleDialogFragment
import net.Zenrorex.activity.map.MapBaseActivity
import net.Zenrorex.dto.hall.ClientExperienceListDto
import net.Zenrorex.dto.ws.ClientExperienceResults

class DialogClickListener(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val builder = Uri.Builder()
                // Builds the https review-search URL, to which the vos query parameter from a
                // string resource is then appended before it opens in a viewer.
                builder.scheme("https").authority("reviews.example").path("s/kutikomiSearch/")
                val uri = builder.build()

                val activity = target as GuideCategoryTopActivity
                AppUtils.startActivitySafely(
                    activity,
                    Intent(
                        Intent.ACTION_VIEW,
                        AppUtils.appendQueryParam(uri.toString(), "vos", activity.getString(R.string.kutikomi_search_vos_code)),
                    ),
                )
            }

            1 -> {
                val flow = target as BiometricFlow
                val sig = flow.attachment as CancellationSignal?
                if (sig != null) {
                    sig.cancel()
                    flow.attachment = null
                }
                flow.complete(null)
            }

            2 -> {
                val activity = target as ClientExperienceListActivity
                // When flag is set, an empty result set goes to altListCallback. Otherwise the
                // first experience is shown, which needs experienceList to be non-empty.
                if (activity.flag) {
                    activity.altListCallback.onSuccess(ClientExperienceResults())
                } else {
                    activity.contentView.setVisibility(View.VISIBLE)

                    val list = activity.experienceList
                    activity.targetProductCd = (list[0] as ClientExperienceListDto).productCd
                    activity.bindDetail(activity.experienceList[0] as ClientExperienceListDto)
                    activity.updateSliderSelection(0)
                    activity.reloadContent()
                    HallDetailBaseActivity.updateOptionsMenu(activity, 0)
                    activity.addBookingFooter(activity.findViewById<LinearLayout>(R.id.hall_client_footer_actionbox_layout))
                }
            }

            3 -> {
                val fragment = target as OtherConditionMultiDialogFragment
                fragment.dialog.dismiss()
                // The fragment's dialog reference is cleared after dismiss.
                fragment.dialog = null
            }

            4 -> {
                val fragment = target as OtherConditionSingleDialogFragment
                fragment.dialog.dismiss()
                fragment.dialog = null
            }

            5 -> {
                (target as IntArray)[0] = which
            }

            6 -> {
                val activity = target as MapBaseActivity
                // errorShown is reset under activity.lock, the same lock object the activity
                // exposes.
                synchronized(activity.lock) {
                    activity.errorShown = false
                }
            }

            7 -> {
                (target as AppController).terminateApp()
            }

            else -> {
                // The dialog is dismissed before the wrapped activity finishes.
                dialog.dismiss()
                val delegate = (target as MultiListenerAdapter).target as CoupleProfileSettingActivity
                delegate.finish()
            }
        }
    }
}
