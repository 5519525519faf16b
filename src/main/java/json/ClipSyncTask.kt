package json

import android.content.Context
import app.api.ApiClient
import app.api.ApiRequests
import app.clip.ClipUiListener
import app.db2.ZexyDatabaseHelper
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import net.Zenrorex.activity.web.ClipBookmarkTask
import net.Zenrorex.dto.bookmark.ClientBookmarkDto
import net.Zenrorex.dto.bookmark.ProductBookmarkDto
import net.Zenrorex.dto.clip.ClientClipperDto
import net.Zenrorex.dto.clip.HallAndItemClipperDto
import net.Zenrorex.dto.clip.ProductClipperDto
import net.Zenrorex.preference.ClipPreference
import net.Zenrorex.preference.EncryptionHallPreference

/**
 * Hands the halls and shops clipped on the device before sign-in (client_bookmark), and their fairs and
 * items (product_bookmark), to the signed-in member's clips on the server, once: when they are added the
 * sync is marked done and [listener] reloads; a failure reaches [listener] with its error code and the
 * sync is tried again next time.
 */
class ClipSyncTask(private val context: Context, private val listener: ClipUiListener) {
    @JvmField
    var request: HttpRequest? = null

    fun start() {
        @Suppress("UNCHECKED_CAST")
        val bookmarks = ZexyDatabaseHelper(context, 1).listAllByVariant() as List<ClientBookmarkDto>
        @Suppress("UNCHECKED_CAST")
        val items = ZexyDatabaseHelper(context, 17).listAllByVariant() as List<ProductBookmarkDto>
        if (bookmarks.isEmpty() && items.isEmpty()) {
            finish()
            return
        }
        val params = ApiClient.newParams()
        params.add(EncryptionHallPreference(context, 0).token, "token")
        params.add("0", "extClipMode")
        // Each shop, then each item under its shop, in the key that a signed-in clip sends.
        val shops = HashMap<String?, ClientClipperDto>()
        for (bookmark in bookmarks) {
            val clip = HallAndItemClipperDto()
            clip.client = ClientClipperDto()
            clip.client.clientCd = bookmark.clientCd
            clip.client.clientType = bookmark.clientType
            clip.client.gyoshuCd = bookmark.clientGyoshuCd
            shops[bookmark.clientCd] = clip.client
            params.add(ClipBookmarkTask.extClipKey(clip), "extClip")
        }
        for (item in items) {
            val clip = HallAndItemClipperDto()
            clip.client = shops[item.clientCd] ?: ClientClipperDto().also { it.clientCd = item.clientCd }
            clip.product = ProductClipperDto()
            clip.product.productCd = item.productCd
            params.add(ClipBookmarkTask.extClipKey(clip), "extClip")
        }
        request = ApiRequests.addClipExt(context, object : RequestCallback {
            override fun onStart2() {
            }

            override fun onSuccess(result: Any?) {
                finish()
            }

            override fun onError(code: Int) {
                listener.onError(code)
            }
        }, params.items)
    }

    private fun finish() {
        val preference = ClipPreference(context)
        preference.syncDone = true
        preference.save()
        listener.onReload()
    }
}
