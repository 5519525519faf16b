package guide

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.Zenrorex.activity.guide.dialog.GuidePhaseIntroductionDialog

/**
 * Shows the phase introduction animation of the guide: the progress bar is shown while the page
 * loads and hidden when it has loaded. The page is a local asset, so no link leaves the dialog.
 */
class GuidePhaseWebViewClient(val dialog: GuidePhaseIntroductionDialog) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = true

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (!dialog.dismissed) {
            dialog.progressBar?.visibility = View.VISIBLE
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (!dialog.dismissed) {
            dialog.progressBar?.visibility = View.GONE
        }
    }
}
