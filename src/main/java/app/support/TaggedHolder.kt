/*
 * Holds two untyped slots whose meaning is set by the constructor and the integer kind: a bounds
 * pair that toString prints for kind 2, a URI and context routed to a fragment action, a barcode
 * callback and scanner view that receive scan events, an activity that loads a regional JSON, an
 * application that launches a request and suspends until it answers, or a context whose browsing
 * history is cached. Most methods cast primary or secondary to the type they need, so a holder
 * must be built with the constructor that matches the methods it will serve. Secondary often
 * carries state: the in-flight HttpRequest that release cancels, or the lazily built history map.
 */
package app.support

import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.google.protobuf.RequestHelpers
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.action.ResultCallback
import app.callback.ThreeArgCallback
import app.callbacks3.ErrorHandler
import app.core2.EntityAdapter
import app.db2.ZexyDatabaseHelper
import app.fragment.action.ClientHallNavigation
import app.fragment.action.FragmentAction
import app.fragment.action.NoOpFragmentAction
import app.fragment.action.ResortNavigation
import app.fragment.action.ShowSecondDialogAction
import app.lambda.StringUtils
import app.provider.Provider2
import app.provider.UriMatchType
import app.search2.ArticleSearchUpdater
import app.util2.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.ds.datastore.ShugoKikakuDataStoreHanCodeIsInvalidException
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto
import net.Zenrorex.preference.EncryptionHallPreference
import java.io.Serializable

open class TaggedHolder : BarcodeCallback, Provider2 {
    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(type: Int, value: Any?) {
        kind = type
        primary = value
    }

    constructor(type: Int, value: Any?, second: Any?) {
        kind = type
        primary = value
        secondary = second
    }

    /**
     * The Boolean only picks this overload over the value-and-second form; it is never read, and
     * primary stays null.
     */
    constructor(type: Int, second: Any?, flag: Boolean) {
        kind = type
        secondary = second
    }

    /**
     * Both slots stay null; the flag is not read.
     */
    constructor(type: Int, flag: Boolean) {
        kind = type
    }

    /**
     * Same slots as the three-argument form with the arguments in another order; the flag is not
     * read.
     */
    constructor(second: Any?, value: Any?, type: Int, flag: Boolean) {
        kind = type
        secondary = second
        primary = value
    }

    constructor(context: Context) {
        kind = 0
        val prefHall = EncryptionHallPreference(context.applicationContext, 1)
        primary = prefHall
        // The campaign is read once here and stored, not re-read later.
        secondary = prefHall.hallCampaign
    }

    constructor(context: Context, url: Uri) {
        // Kind 25 pairs the URI in primary with the context in secondary, the layout getSettings
        // casts to.
        kind = 25
        primary = url
        secondary = context
    }

    constructor(application: Application) {
        kind = 21
        primary = application
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                "Bounds{lower=${primary} upper=${secondary}}"
            }
            else -> super.toString()
        }
    }

    override fun getSettings(): FragmentAction {
        val context = secondary as Context
        val routing = primary as Uri
        val host = routing.host
        // A null host or one missing from byHost gives null, which falls back to NOT_MATCH. The
        // choice is by ordinal, so reordering UriMatchType's constants changes which action each
        // host gets.
        val matchType = UriMatchType.byHost.get(host) as UriMatchType?
        return when ((matchType ?: UriMatchType.NOT_MATCH).ordinal) {
            0 -> ShowSecondDialogAction()
            1 -> ClientHallNavigation(context, routing)
            2 -> ResortNavigation(context, routing)
            else -> NoOpFragmentAction()
        }
    }

    /**
     * Needs the delegate BarcodeCallback in primary and the DecoratedBarcodeView in secondary.
     */
    override fun possibleResultPoints(dots: List<ResultPoint>) {
        for (point in dots) {
            // The view finder shows the points; it keeps only the recent ones itself. The full
            // list is still forwarded to primary below.
            (secondary as DecoratedBarcodeView).viewFinder.addPossibleResultPoint(point)
        }
        (primary as BarcodeCallback).possibleResultPoints(dots)
    }

    override fun barcodeResult(result: BarcodeResult) {
        (primary as BarcodeCallback).barcodeResult(result)
    }

    /**
     * Cancels a request stored by loadShugoKikaku or awaitLaunch. Clearing the slot makes a second
     * call do nothing.
     */
    fun release() {
        val request = secondary as HttpRequest?
        if (request != null) {
            request.cancel()
        }
        secondary = null
    }

    /** The search top's names for a holder of the shugo kikaku load: the held value and the pending request. */
    val value: Any? get() = primary
    val request: Any? get() = secondary

    @Throws(ShugoKikakuDataStoreHanCodeIsInvalidException::class)
    fun load(region: String?, callback: ResultCallback) = loadShugoKikaku(region, callback)

    @Throws(ShugoKikakuDataStoreHanCodeIsInvalidException::class)
    fun loadShugoKikaku(region: String?, callback: RequestCallback) {
        // A null or blank region becomes "shutoken"; any other goes through toRegionSlug. If that
        // slug is blank, the method throws with code 0 before any request, so the URL never has an
        // empty slug. A slug "x" gives a file name ending wedding_shugoKikaku_x.json.
        val validRegion = if (region != null && !StringUtils.isBlank(region)) {
            AppUtils.toRegionSlug(region)
        } else {
            "shutoken"
        }
        if (StringUtils.isBlank(validRegion)) {
            throw ShugoKikakuDataStoreHanCodeIsInvalidException(0)
        }
        val urlStr = RequestHelpers.buildUrl(
            "https", "wedding.example", "s/contents/shugoKikaku/wedding_shugoKikaku_${validRegion}.json", "build(...)"
        )
        val activity = primary as SearchClientTopActivity
        // The adapter is the response parser for this request.
        val handler = EntityAdapter(20)
        val builder = ArticleSearchUpdater().apply {
            useCache = false
            this.callback = callback
            this.parser = handler
            method = "GET"
        }
        val request = HttpRequest(activity, builder)
        // The request is stored before it is sent, so release can cancel it while it is in flight.
        secondary = request
        request.send(urlStr)
    }

    /**
     * The launcher gets the application, a callback and the list, and returns the HttpRequest kept
     * in secondary for release. Cancelling the coroutine passes the cause to an ErrorHandler built
     * with this holder.
     */
    suspend fun awaitLaunch(list: List<*>, launcher: ThreeArgCallback): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            continuation.invokeOnCancellation { ErrorHandler(0, this).invoke(it) }
            // The request's outcome resumes the wait: its result, or null after an error.
            val callback = object : RequestCallback {
                // An error resumes with null, the same value as a successful null result.
                override fun onError(code: Int) = continuation.resumeWith(Result.success(null))
                override fun onStart2() {}
                override fun onSuccess(result: Any?) = continuation.resumeWith(Result.success(result))
            }
            secondary = launcher.invoke(primary as Application, callback, list) as HttpRequest
        }

    @Suppress("UNCHECKED_CAST")
    fun hasBrowsedItem(productCd: String?, clientCd: String?): Boolean {
        if (TextUtils.isEmpty(productCd) || TextUtils.isEmpty(clientCd)) {
            return false
        }
        if (secondary == null) {
            val list = ZexyDatabaseHelper(primary as Context, 9).listAllFairBrowsingHistory()
            if (secondary == null) {
                secondary = HashMap<String, FairBrowsingHistoryDto>()
            }
            (secondary as HashMap<String, FairBrowsingHistoryDto>).clear()
            for (item in list as ArrayList<*>) {
                val dto = item as FairBrowsingHistoryDto
                (secondary as HashMap<String, FairBrowsingHistoryDto>)[dto.productCd + "_" + dto.clientCd] = dto
            }
        }
        return (secondary as HashMap<String, FairBrowsingHistoryDto>).containsKey(productCd + "_" + clientCd)
    }

    companion object {
        @JvmStatic
        fun notifyCallback(callback: AdobeCallbackWithError<Serializable?>, result: Serializable?, hasError: Boolean) {
            try {
                if (hasError) {
                    callback.fail(AdobeError.d)
                    return
                }
                callback.call(result)
            } catch (e: Exception) {
                Log.e("TaggedHolder", "Exception executing event history AdobeCallbackWithError $e")
            }
        }
    }
}
