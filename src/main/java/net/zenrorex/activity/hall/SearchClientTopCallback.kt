/*
 * Receives the hall top screen's banner results and load errors and opens group plan pages, all on
 * the SearchClientTopActivity it was given. A load error hides the online fair banner, a banner
 * result opens its URL in a web view, and openShugoKikakuPage sends a built URL to an external
 * viewer.
 */
package net.Zenrorex.activity.hall

import android.content.Intent
import android.net.Uri
import android.view.View
import app.hall.clienttop.NavigateToBannerPage
import result.ResultConsumer
import app.launch2.WebViewLauncher
import app.media.LoadCallback
import app.media.LoadError
import net.Zenrorex.R
import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallTopGroupPlanTrack
import app.util2.AppUtils

class SearchClientTopCallback(private val activity: SearchClientTopActivity) : ResultConsumer, LoadCallback {
    override fun deliver(error: LoadError) {
        activity.onlineFairBanner.setVisibility(View.GONE)
        activity.viewModel.setSelection(View.GONE)
    }

    override fun onResult(banner: Any?) {
        // A null result opens nothing.
        val page = banner as NavigateToBannerPage?
        if (page != null) {
            WebViewLauncher(activity, page.url).launch().start()
        }
    }

    /**
     * 企画ページをブラウザで開く
     */
    fun openShugoKikakuPage(shugoKikaku: ShugoKikaku) {
        TrackingHelper.track(activity.application, HallTopGroupPlanTrack())
        val controller = activity.controller
        val context = activity.applicationContext

        // controller.b must be a non-null SearchClientTopActivity, or the !! below throws.
        val fragment = controller.b as SearchClientTopActivity?
        val uri = context.getString(R.string.action_url_shugo_kikaku, shugoKikaku.kikakuType, shugoKikaku.kikakuCd)
        val intentUrl = Uri.Builder().scheme("https").authority("bridal.example").path(uri).build().toString()
        // vos is appended first and sc_vid second, the latter being this device's stored or newly
        // created UUID.
        val url = AppUtils.appendQueryParam(
            AppUtils.appendQueryParam(intentUrl, "vos", context.getString(R.string.shugo_kikaku_vos_code)).toString(),
            "sc_vid", AppUtils.getOrCreateUuid(context)
        )
        val web = Intent(Intent.ACTION_VIEW, url)
        fragment!!.startActivity(web)
    }
}
