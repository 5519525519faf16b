package json

import android.content.Context
import app.api.ApiClient
import app.api.ApiRequests
import app.clip.ClipUiListener
import app.db2.ZexyDatabaseHelper
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.util2.AppUtils
import net.Zenrorex.dto.bookmark.ClientBookmarkDto
import net.Zenrorex.dto.bookmark.ProductBookmarkDto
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
        // Each shop, then each item under its shop, keyed as a signed-in clip keys it (ClipBookmarkTask): the
        // shop's kind from its type and, for an item, its code.
        val kinds = HashMap<String?, String?>()
        for (bookmark in bookmarks) {
            kinds[bookmark.clientCd] = when (bookmark.clientType) {
                "1" -> bookmark.clientGyoshuCd
                "2" -> "05"
                "3" -> "08"
                else -> null
            }
            params.add(AppUtils.joinKey(bookmark.clientCd, kinds[bookmark.clientCd], null), "extClip")
        }
        for (item in items) {
            val parts = item.productCd.split(":")
            val code = when {
                parts.size == 1 -> item.productCd
                !parts[0].startsWith("sh_") -> parts[0]
                else -> parts[1].ifBlank { parts[0].replace("sh_", "") }
            }
            params.add(AppUtils.joinKey(item.clientCd, kinds[item.clientCd], code), "extClip")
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
