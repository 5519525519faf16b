package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.player.events.MultiRoleHolder
import app.util2.AppUtils
import net.Zenrorex.activity.guide.fragment.PresentFragment
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment

/**
 * The WebView client of a tab that shows one web page with its own loading and error views: the
 * planning screen's present campaign tab (host: its MultiRoleHolder) and the home jewelry tab
 * (host: the fragment). http and https links load in place; other schemes go to the app that
 * handles them. A main-frame load error shows the tab's error view until the next load.
 */
class PageWebViewClient(val host: Any) : WebViewClient() {

    private var failed = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        val scheme = uri.scheme
        if ("http" == scheme || "https" == scheme) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppUtils.startActivitySafely(view.context, intent)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        failed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (failed) {
            return
        }
        when (host) {
            is MultiRoleHolder -> (host.view as? PresentFragment)?.let { fragment ->
                if (fragment.view == null) return
                fragment.loadingView.visibility = View.GONE
                fragment.errorView.visibility = View.GONE
                fragment.contentView.visibility = View.VISIBLE
            }
            is HomeJewelryFragment -> host.showState(1)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) {
            return
        }
        failed = true
        when (host) {
            is MultiRoleHolder -> (host.view as? PresentFragment)?.let { fragment ->
                if (fragment.view == null) return
                fragment.loadingView.visibility = View.GONE
                fragment.contentView.visibility = View.GONE
                fragment.errorView.visibility = View.VISIBLE
            }
            is HomeJewelryFragment -> host.showState(3)
        }
    }
}
