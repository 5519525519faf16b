package net.Zenrorex.activity.web

import android.webkit.ValueCallback

/**
 * Receives the page's bookmark data after a recommended hall was opened and reports the tap to the
 * page's tracking script with the hall code.
 */
class RecommendClientCallback(val activity: WebviewActivity, val clientCd: String) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value == null || value == "null") {
            return
        }
        activity.webView.loadUrl("javascript: article.scTrackRecommendClientLink($value, '$clientCd');")
    }
}
