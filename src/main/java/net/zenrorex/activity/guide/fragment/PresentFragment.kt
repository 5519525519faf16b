/*
 * Shows a campaign web page in a WebView whose loading is driven by a MultiRoleHolder presenter.
 * onAttach creates the presenter and keeps the host as FairClipCallback if it implements it.
 * onViewCreated binds the presenter and sets up the WebView with JavaScript, DOM storage, a custom
 * user agent, a JavaScript interface and Repro tracking. Each resume records a tracking event,
 * resumes the WebView and reloads the campaign URL. onDestroyView tears these down in reverse.
 */
package net.Zenrorex.activity.guide.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.widget.NestedScrollView

import app.web.PageWebViewClient
import app.home2.UserAgentConstants
import app.player.events.MultiRoleHolder

import guide.FairClipCallback

import io.repro.android.Repro

import net.Zenrorex.R
import net.Zenrorex.activity.web.jsinterface.SCWebViewCommonJavascriptInterface
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.guide.MyPageCampaignGuide
import net.Zenrorex.ui.LoadingAnimationView
import net.Zenrorex.ui.NetworkErrorView

class PresentFragment : BaseFragment() {

    lateinit var scrollView: NestedScrollView

    lateinit var loadingView: LoadingAnimationView

    lateinit var errorView: NetworkErrorView

    lateinit var contentView: View

    var webView: WebView? = null

    lateinit var presenter: MultiRoleHolder

    var listener: FairClipCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Created in onAttach so it exists before onViewCreated and onResume use it.
        presenter = MultiRoleHolder(this, context.applicationContext)

        // activity
        listener = context as? FairClipCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_present, container, false)
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null

        // Cleared after the WebView is destroyed, so the presenter stops pointing at the
        // fragment's discarded view.
        presenter.view = null
        listener = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { TrackingHelper.track(it.application, MyPageCampaignGuide()) }
        webView?.onResume()
        // Reloads on every resume, including when returning from another screen.
        presenter.loadCampaignUrl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.view = this
        webView = view.findViewById(R.id.fragment_present_web_view)

        val client = PageWebViewClient(presenter)

        webView?.apply {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Exposes the interface object to page scripts under this name. activity may be null
            // here, so the application passed in can be null.
            addJavascriptInterface(SCWebViewCommonJavascriptInterface(activity?.application), "zexyandroidAdobeAnalytics")
            webViewClient = client
            settings?.apply {
                defaultTextEncodingName = "utf-8"
                userAgentString = UserAgentConstants.userAgent
                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }

        // Repro receives the same client that the WebView uses.
        Repro.startWebViewTracking(webView, client)

        scrollView = view.findViewById(R.id.fragment_present_nested_scroll)
        contentView = view.findViewById(R.id.fragment_present_content)
        loadingView = view.findViewById(R.id.fragment_present_loading)
        errorView = view.findViewById<NetworkErrorView>(R.id.fragment_present_error).apply {
            // Tapping the error view retries the same campaign load.
            setOnClickListener { presenter.loadCampaignUrl() }
        }
    }
}
