/*
 * Builds the web view Intent from a URL plus optional settings that the caller assigns after
 * construction. The URL, whitelist, site ID and news-list flag go into a WebViewDto, and a client
 * selection goes into a ClientDto. The remaining flags and strings go directly into extras, and
 * the wrapped launcher then starts the intent.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.web.WebViewDto

class WebViewLauncher(
    fromActivity: ComponentActivity,
    val url: String
) : LaunchRequest(fromActivity) {
    var whiteList: Array<String> = emptyArray()
    var siteId: Int? = null
    var newsListFlag: Boolean = false
    var clientSelection: CancelPolicyClientData? = null
    var jewelryBookingFlag: Boolean = false
    var campaignDeepLinkFlag: Boolean = false
    var vosText: String? = null
    var appUri: String? = null
    var slideAnimation: Boolean = false

    override fun createIntent(): Intent {
        val intent = Intent(target.applicationContext, WebviewActivity::class.java)
        val webDto = WebViewDto().also {
            it.url = url
            // An empty whitelist is not written, so the DTO keeps its own default.
            if (whiteList.any()) it.whiteList = whiteList
            siteId?.let { id -> it.siteId = id }
            // Writes only the first element of the DTO's newsListFlg array, so that array needs at
            // least one slot.
            if (newsListFlag) it.newsListFlg[0] = true
        }
        // The key is WebViewDto's canonical class name, so the receiver must read it under that
        // same string.
        intent.putExtra(WebViewDto::class.java.canonicalName, webDto)
        clientSelection?.let {
            intent.putExtra("client_dto",
                ClientDto().apply {
                    gyoshuCd = it.gyoshuCD
                    // hanCd is set only when the selection has one; the gyoshu and cluster codes
                    // are copied as they are.
                    it.hanCD?.let { code -> hanCd = code }
                    clusterCd = it.clusterCD
                }
            )
        }
        intent.putExtra("isJewelryBookingFlag", jewelryBookingFlag)
        intent.putExtra("sendCampaignPageSCByDeepLink", campaignDeepLinkFlag)
        // The VOS text and app URI extras are added only when set, while the boolean extras are
        // always sent.
        vosText?.let { intent.putExtra("EXTRA_KEY_VOS", it) }
        appUri?.let { intent.putExtra("EXTRA_KEY_APP_URI", it) }
        intent.putExtra("SLIDE_ANIMATION", slideAnimation)
        return intent
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher =
        WrappedIntentLauncher(intent, target)

}
