/*
 * Handles clicks on the review detail screen, with kind choosing the action. Kind 0 opens a help
 * page, 1 retries loading, 2 tracks the tap and opens the review posting page, and any other kind
 * enlarges the tapped image. All actions work through fields and methods of the activity passed
 * in.
 */
package net.Zenrorex.activity.hall

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.launch2.WebViewLauncher
import app.util2.AppUtils
import com.google.protobuf.RequestHelpers
import net.Zenrorex.R
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.WordOfMouthPostDto

class ClientKuchikomiDetailClickListener(
    val activity: ClientKuchikomiDetailActivity,
    val kind: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // The help URL comes from a string resource and is shown in a WebViewLauncher
                // dialog.
                WebViewLauncher(
                    activity,
                    activity.getString(R.string.webview_url_kuchikomidetail_charge_info_help)
                ).create().show()
            }
            1 -> {
                // Retry: both the error view and the content are hidden and activityReady is
                // cleared before the client info is requested again.
                activity.errorScreenView.setVisibility(View.GONE)
                activity.scrollView.setVisibility(View.GONE)
                activity.activityReady = false
                activity.requestClientInfo()
            }
            2 -> {
                //口コミ投稿ボタン
                TrackingHelper.track(
                    activity.application,
                    WordOfMouthPostDto(
                        AppUtils.toRegionSlug(activity.readClientFromIntent()!!.hanCd))
                )
                // The URL depends on gyoshuCd: "01" puts the client code in the path, and other
                // codes use a fixed path with gyoshuCd and clientCd as query parameters, which
                // Uri.Builder encodes. Each readClientFromIntent()!! throws if the activity has no
                // client.
                val filestorUrl: String
                if ("01" == activity.readClientFromIntent()!!.gyoshuCd) {
                    filestorUrl = RequestHelpers.buildUrl(
                        "https",
                        "wedding-portal.example",
                        "wedding/c_" + activity.readClientFromIntent()!!.clientCd + "/kuchikomi/postingType/"
                    )
                } else {
                    val builder = Uri.Builder()
                        .scheme("https")
                        .authority("wedding-portal.example")
                        .path("s/entry/kuchikomi/")
                    builder.appendQueryParameter("gyoshuCd", activity.readClientFromIntent()!!.gyoshuCd)
                    builder.appendQueryParameter("clientCd", activity.readClientFromIntent()!!.clientCd)
                    filestorUrl = builder.build().toString()
                }

                // The posting URL is wrapped by buildClusterUri together with the
                // kuchikomi_entry_vos_code resource before it is opened.
                val clusterUri = AppUtils.buildClusterUri(
                    activity.applicationContext,
                    filestorUrl,
                    R.string.kuchikomi_entry_vos_code)

                val entryIntent = Intent(Intent.ACTION_VIEW, clusterUri)
                // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                // application context rather than from an Activity.
                entryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.applicationContext.startActivity(entryIntent)
            }
            else -> {
                //先頭の子ImageViewの画像で拡大表示する
                val container = v as ViewGroup

                // getChildAt(0) returns null when the container has no children, and then nothing
                // happens; the cast expects the first child to be an ImageView.
                val img = container.getChildAt(0) as ImageView?

                if (img != null) {
                    // If the drawable is missing or is not a BitmapDrawable, the exception path
                    // still enlarges the container, with a null bitmap.
                    try {
                        val bitmap = (img.getDrawable() as BitmapDrawable).getBitmap()
                        activity.animateExpandImage(v as ViewGroup, bitmap)
                    } catch (ex: Exception) {
                        activity.animateExpandImage(container, null)
                    }
                }
            }
        }
    }
}
