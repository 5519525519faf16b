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
import net.Zenrorex.preference.ClipPreference
import net.Zenrorex.preference.EncryptionHallPreference

/**
 * Hands the halls clipped on the device before sign-in (client_bookmark) to the signed-in member's
 * clips on the server, once: when they are added the sync is marked done and [listener] reloads;
 * a failure reaches [listener] with its error code and the sync is tried again next time.
 */
class ClipSyncTask(private val context: Context, private val listener: ClipUiListener) {
    @JvmField
    var request: HttpRequest? = null

    fun start() {
        @Suppress("UNCHECKED_CAST")
        val bookmarks = ZexyDatabaseHelper(context, 1).listAllByVariant() as List<ClientBookmarkDto>
        if (bookmarks.isEmpty()) {
            finish()
            return
        }
        val params = ApiClient.newParams()
        params.add(EncryptionHallPreference(context, 0).token, "token")
        params.add("0", "extClipMode")
        for (bookmark in bookmarks) {
            params.add(AppUtils.joinKey(bookmark.clientCd, bookmark.clientGyoshuCd, null), "extClip")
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
