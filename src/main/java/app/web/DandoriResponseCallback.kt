package app.web

import app.api.WeddingUtils
import app.common.MiscUtils
import app.interceptor.RequestCallback
import app.util2.AppUtils
import net.Zenrorex.activity.guide.fragment.DandoriFragment
import net.Zenrorex.dto.ws.MemberDandoriWizardResults
import net.Zenrorex.dto.ws.GuidePhaseBasicArticleResults

/**
 * One of the planning guide tab's loads, by kind: 0 the basic article list (kept for the phase
 * lists), 1 the member's planning settings (saved to the preferences the tab reads). Each success
 * counts towards the loads the tab waits for; a failure shows the network error with a retry.
 */
class DandoriResponseCallback(val fragment: DandoriFragment, val kind: Int) : RequestCallback {

    override fun onError(code: Int) {
        if (fragment.context == null) {
            return
        }
        fragment.setLoadingVisible(false)
        fragment.setNetworkErrorVisible(true)
    }

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        val context = fragment.context ?: return
        when (kind) {
            0 -> {
                val articles = (result as? GuidePhaseBasicArticleResults)?.guidePhaseBasicArticleList
                if (articles != null) {
                    fragment.mBasicArticleJsonList.addAll(articles)
                }
            }
            else -> {
                val results = result as? MemberDandoriWizardResults
                val error = results?.error
                if (error != null && MiscUtils.isNotBlank(error.message)) {
                    // An expired token ends the session; the tab then loads as logged out.
                    AppUtils.clearSessionOnTokenError(context, error)
                } else if (results != null) {
                    WeddingUtils.saveWizardResults(context, results)
                }
            }
        }
        fragment.requestSucc++
        fragment.refreshPhaseData()
    }
}
