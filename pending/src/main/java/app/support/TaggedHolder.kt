package app.support

import app.interceptor.HttpRequest
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsAnimation
import android.view.WindowInsetsController
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.protobuf.y_2
import com.google.zxing.NotFoundException
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import aidl.MarkerDelegate
import aidl.ParcelUtil
import aidl.RemoteProxy
import app.action.ResultCallback
import app.barcode.BarcodeCallback
import app.barcode.BarcodeResult
import core.io.DiskCache
import core.io.DiskCacheEntry
import app.callback.ThreeArgCallback
import app.callbacks.ApiCallback
import app.callbacks3.ErrorHandler
import app.concurrent.NamedDaemonThreadFactory
import app.concurrent.NamedTimer
import app.core2.EntityAdapter
import app.db2.ZexyDatabaseHelper
import app.defaults.DefaultValues
import app.detector.AlignmentPattern
import app.detector.AlignmentPatternFinder
import app.detector.MathUtils
import app.detector.PatternPoint
import app.exchange.BodySink
import app.exchange.BodySource
import app.extractor.Extractor
import app.fragment.action.ClientHallNavigation
import app.fragment.action.FragmentAction
import app.fragment.action.NoOpFragmentAction
import app.fragment.action.ResortNavigation
import app.fragment.action.ShowSecondDialogAction
import app.graphics.Insets
import app.helpers.OnApplyWindowInsetsListener
import app.helpers.TaggedHandler
import app.helpers.WindowInsetsCompat
import app.http.HttpRequest
import app.http.internal.HttpCodec
import app.io.ByteString
import app.io.RealBufferedSource
import app.io.Sink
import app.io.Source
import app.io.SourceHolder
import app.lambda.StringUtils
import app.launch.LaunchParams
import app.logging.Logger
import app.util5.MapDelegate
import app.util5.UiSettingsDelegate
import app.markers.MarkerBadge
import app.markers.MarkerPlain
import app.matrix.BitMatrix
import app.display.ExoLogger
import app.provider.Provider2
import app.provider.UriMatchType
import app.scan.ResultPoint
import app.scan.ResultPointCallback
import app.search2.ArticleSearchUpdater
import app.settings.ApiConfig
import app.solver.MatrixHolder
import app.ui.AppConfig
import app.ui.PaddingInsets
import app.util2.AppUtils
import core.wrapper.DelegatingHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import net.Zenrorex.activity.hall.ApiClient
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.web.WebviewDispatcher
import net.Zenrorex.ds.datastore.ShugoKikakuDataStoreHanCodeIsInvalidException
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto
import net.Zenrorex.preference.EncryptionHallPreference
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holder whose fields mean different things per kind. Each constructor sets kind and stores
 * specific types in primary and secondary, and each method casts them back to those types. Calling
 * a method on a holder built by a different constructor fails with ClassCastException.
 */
open class TaggedHolder : OnApplyWindowInsetsListener, BarcodeCallback, SourceHolder, Provider2 {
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
     * The flag is ignored and primary stays null.
     */
    constructor(type: Int, second: Any?, flag: Boolean) {
        kind = type
        secondary = second
    }

    constructor(type: Int, flag: Boolean) {
        kind = type
    }

    /**
     * Argument order is second, then value. This is the reverse of the other constructors.
     */
    constructor(second: Any?, value: Any?, type: Int, flag: Boolean) {
        kind = type
        secondary = second
        primary = value
    }

    constructor(delegate: MapDelegate) {
        kind = 7
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        // A null delegate throws here, before primary is assigned.
        Preconditions.checkNotNull(delegate)
        primary = delegate
    }

    constructor(context: Context) {
        kind = 0
        val prefHall = EncryptionHallPreference(context.applicationContext, 1)
        primary = prefHall
        // Holds the campaign value read once at construction, not a live view of the preference.
        secondary = prefHall.hallCampaign
    }

    /**
     * settings() reads primary as the Uri and secondary as the Context.
     */
    constructor(context: Context, url: Uri) {
        kind = 25
        primary = url
        secondary = context
    }

    /**
     * awaitLaunch() passes this application to the launcher.
     */
    constructor(application: Application) {
        kind = 21
        primary = application
    }

    /**
     * kind keeps the passed type in both branches. Only 28 gets the client and config; every other
     * type gets the two timers.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            28 -> {
                primary = ApiClient(5, 0.toByte())
                secondary = AppConfig.create(DefaultValues.initial)
            }
            else -> {
                primary = NamedTimer("ADBReferrerTimer")
                secondary = NamedTimer("ADBLifecycleTimer")
            }
        }
    }

    /**
     * exchange.delegate must be an HttpCodec. Sink and source wrap the same connection and are
     * handed out by getSink() and getSource().
     */
    constructor(exchange: NamedTimer) {
        kind = 15
        val codec = exchange.delegate as HttpCodec
        primary = BodySink(exchange, codec.connection().getSink(), -1L, true)
        secondary = BodySource(exchange, codec.connection().getSource(), -1L, true)
    }

    constructor(directory: File, maxSize: Long) {
        kind = 23
        primary = DelegatingHolder(23, this)
        // primary is already set when this throws, but the half-built holder is never returned.
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        // Core size 0 with max 1 and an unbounded queue means cache tasks run one at a time on a
        // single thread. That thread ends after 60 seconds idle and is recreated on the next task.
        val executor = ThreadPoolExecutor(
            0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(),
            NamedDaemonThreadFactory("OkHttp DiskLruCache", true)
        )
        secondary = DiskCache(directory, maxSize, executor)
    }

    /**
     * toString() prints these as lower and upper for kind 2.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 2
        primary = Insets.toCompatInsets(bounds.lowerBound)
        secondary = Insets.toCompatInsets(bounds.upperBound)
    }

    constructor(window: Window, attachedView: EntityAdapter) {
        kind = 3
        val controller = window.insetsController
        kind = 3
        primary = controller
        secondary = window
    }

    /**
     * false means the extension class has not yet failed to load. createExtractor() flips it once.
     */
    constructor(view: WebviewDispatcher) {
        kind = 16
        primary = view
        secondary = AtomicBoolean(false)
    }

    /**
     * primary supplies the sheet behavior; secondary holds padding captured before any insets.
     * Insets are added to that initial padding, so repeated dispatches don't stack them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val handler = primary as SheetInsetsHandler
        val initialPadding = secondary as PaddingInsets
        val initialStartPadding = initialPadding.start
        val initialEndPadding = initialPadding.end
        val initialBottomPadding = initialPadding.bottom
        val impl = insets.mImpl
        val systemBarInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = handler.sheet as BottomSheetBehavior<*>
        val insetTop = systemBarInsets.top
        val insetRight = systemBarInsets.right
        val insetLeft = systemBarInsets.left
        behavior.insetTop = insetTop
        // 1 is View.LAYOUT_DIRECTION_RTL.
        val isRtl = view.getLayoutDirection() == 1
        var bottomPadding = view.paddingBottom
        var leftPadding = view.paddingLeft
        val currentRightPadding = view.paddingRight
        val paddingBottomInsets = behavior.paddingBottomSystemWindowInsets
        if (paddingBottomInsets) {
            val insetBottom = insets.getSystemWindowInsetBottom()
            behavior.insetBottom = insetBottom
            bottomPadding = insetBottom + initialBottomPadding
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the left edge is the end side, so the end padding is used. For example,
            // initial end 16 plus insetLeft 24 gives 40.
            leftPadding = (if (isRtl) initialEndPadding else initialStartPadding) + insetLeft
        }
        val rightPadding = if (behavior.paddingRightSystemWindowInsets) {
            (if (isRtl) initialStartPadding else initialEndPadding) + insetRight
        } else {
            currentRightPadding
        }
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        var shouldLayout = false
        // Margins are written, and layoutParams reassigned, only when a value actually changes.
        // Unchanged insets trigger no new layout pass.
        if (behavior.marginLeftSystemWindowInsets && lp.leftMargin != insetLeft) {
            lp.leftMargin = insetLeft
            shouldLayout = true
        }
        if (behavior.marginRightSystemWindowInsets && lp.rightMargin != insetRight) {
            lp.rightMargin = insetRight
            shouldLayout = true
        }
        if (behavior.marginTopSystemWindowInsets && lp.topMargin != systemBarInsets.top) {
            lp.topMargin = systemBarInsets.top
            shouldLayout = true
        }
        if (shouldLayout) {
            view.layoutParams = lp
        }
        // Top padding is kept as it is; only bottom, left and right follow the insets.
        view.setPadding(leftPadding, view.paddingTop, rightPadding, bottomPadding)
        val handleGestureInsets = handler.enabled
        if (handleGestureInsets) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // Insets are returned unconsumed on both paths, so children still receive them.
        // behavior.R() runs only when bottom padding or gesture insets were taken into account.
        if (!paddingBottomInsets && !handleGestureInsets) {
            return insets
        }
        behavior.R()
        return insets
    }

    override fun toString(): String {
        return when (kind) {
            22 -> {
                val baseMatrix = primary as MatrixHolder?
                var result = "[ "
                if (baseMatrix != null) {
                    // Prints all 9 cells. A null matrix gives "[ ] null".
                    for (index in 0 until 9) {
                        result += "${(primary as MatrixHolder).cells[index]} "
                    }
                }
                "$result] ${primary as MatrixHolder?}"
            }
            2 -> {
                "Bounds{lower=${primary} upper=${secondary}}"
            }
            else -> super.toString()
        }
    }

    override fun settings(): FragmentAction {
        val context = secondary as Context
        val routing = primary as Uri
        val host = routing.host
        val matchType = UriMatchType.byHost.get(host) as UriMatchType?
        return when ((matchType ?: UriMatchType.NOT_MATCH).ordinal) {
            0 -> ShowSecondDialogAction()
            1 -> ClientHallNavigation(context, routing)
            2 -> ResortNavigation(context, routing)
            else -> NoOpFragmentAction
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun possibleResultPoints(dots: List<*>) {
        for (point in dots as List<ResultPoint>) {
            val viewFinder = (secondary as DecoratedBarcodeView).viewFinder
            // The view finder keeps at most 20 points for display. The full list is still
            // forwarded to primary below.
            if (viewFinder.possibleResultPoints.size < 20) {
                viewFinder.possibleResultPoints.add(point)
            }
        }
        (primary as BarcodeCallback).possibleResultPoints(dots)
    }

    override fun barcodeResult(result: BarcodeResult) {
        (primary as BarcodeCallback).barcodeResult(result)
    }

    override fun getSink(): Sink {
        return primary as BodySink
    }

    override fun getSource(): Source {
        return secondary as BodySource
    }

    /**
     * Cancels the request stored by loadShugoKikaku() or awaitLaunch(). A second call does
     * nothing.
     */
    fun release() {
        val request = secondary as HttpRequest?
        if (request != null) {
            request.cancel()
        }
        secondary = null
    }

    fun isLightStatusBar(): Boolean {
        val controller = primary as WindowInsetsController
        controller.setSystemBarsAppearance(0, 0)
        // True only when the light status bar bit is set.
        return (controller.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0
    }

    fun getCameraPosition(): CameraPosition? {
        try {
            val delegate = primary as MapDelegate
            val out = delegate.f(1, delegate.K())
            // A leading 0 marks a null result; otherwise a CameraPosition follows in the parcel.
            val result = if (out.readInt() == 0) null else CameraPosition.CREATOR.createFromParcel(out)
            out.recycle()
            return result
        } catch (e: RemoteException) {
            // Remote failures surface as an unchecked exception, so callers need no checked
            // handler.
            throw RuntimeRemoteException(e)
        }
    }

    fun getUiSettings(): DelegatingHolder {
        try {
            // Built on first call and cached in secondary. Later calls make no remote call.
            if (secondary == null) {
                val delegate = primary as MapDelegate
                val parcel = delegate.f(25, delegate.K())
                val binder = parcel.readStrongBinder()
                val settings: UiSettingsDelegate? = if (binder == null) {
                    null
                } else {
                    // An in-process binder is used directly; otherwise it is wrapped in a proxy.
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    if (local is UiSettingsDelegate) {
                        local
                    } else {
                        UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3)
                    }
                }
                parcel.recycle()
                // A null binder still caches a holder wrapping null.
                secondary = DelegatingHolder(10, settings)
            }
            return secondary as DelegatingHolder
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun setTrafficEnabled(enabled: Boolean) {
        try {
            val delegate = primary as MapDelegate
            val parcel = delegate.K()
            parcel.writeInt(if (enabled) 1 else 0)
            delegate.L(22, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Scores the run toward (toX, toY), then the same distance in the opposite direction, clipped
     * to the image. The shared start pixel is counted twice, hence the -1. For example, from
     * (10,10) toward (30,10): the mirror x is -10, so scale = 10/20 = 0.5 and the second run ends
     * at (0,10).
     */
    fun scoreEdgePair(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val image = primary as BitMatrix
        val score = scoreLine(fromX, fromY, toX, toY)
        var otherToX = fromX - (toX - fromX)
        var otherToY = 0
        val scale: Float
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val width = image.width
            if (otherToX >= width) {
                // Shrinks the mirrored run so it stops at the last column. The y offset is scaled
                // by the same factor, so the direction is kept.
                scale = (width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = width - 1
            } else {
                scale = 1.0f
            }
        }
        val fromYFloat = fromY.toFloat()
        val projectedY = (fromYFloat - (toY - fromY) * scale).toInt()
        val scaleY: Float
        if (projectedY < 0) {
            scaleY = fromYFloat / (fromY - projectedY)
        } else {
            val height = image.height
            if (projectedY >= height) {
                scaleY = (height - 1 - fromY).toFloat() / (projectedY - fromY)
                otherToY = height - 1
            } else {
                otherToY = projectedY
                scaleY = 1.0f
            }
        }
        return scoreLine(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY) + score - 1.0f
    }

    /**
     * Returns the distance at the third color change along the line, starting from the pixel at
     * the start. If the line ends right after the second change, the distance to the end point is
     * used. Otherwise the result is NaN.
     */
    fun scoreLine(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // Walks the line Bresenham-style, swapping axes when it is steep
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        val startX: Int
        val startY: Int
        val endX: Int
        val endY: Int
        if (steep) {
            startX = fromY
            startY = fromX
            endX = toY
            endY = toX
        } else {
            startX = fromX
            startY = fromY
            endX = toX
            endY = toY
        }
        val dx = Math.abs(endX - startX)
        val dy = Math.abs(endY - startY)
        // Starting the error at -dx/2 rounds y to the nearest pixel instead of always stepping
        // late.
        var errorValue = -dx / 2
        val xstep = if (startX < endX) 1 else -1
        val ystep = if (startY < endY) 1 else -1
        val xLimit = endX + xstep
        var y = startY
        var numColors = 0
        var x = startX
        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            if ((numColors == 1) == (primary as BitMatrix).get(realX, realY)) {
                if (numColors == 2) {
                    // Distances use the swapped coordinates on both ends, so swapping does not
                    // change the length.
                    return MathUtils.distance(x, y, startX, startY)
                }
                numColors++
            }
            errorValue += dy
            if (errorValue > 0) {
                if (y == endY) {
                    break
                }
                y += ystep
                errorValue -= dx
            }
            x += xstep
        }
        return if (numColors == 2) MathUtils.distance(xLimit, endY, startX, startY) else Float.NaN
    }

    @Throws(IOException::class)
    fun evictCacheEntry(request: HttpRequest) {
        val cache = secondary as DiskCache
        val key = md5Key(request)
        // Lookup and removal happen under the cache lock. A missing key is a no-op.
        synchronized(cache) {
            cache.initialize()
            cache.checkNotClosed()
            DiskCache.validateKey(key)
            val entry = cache.lruEntries.get(key) as DiskCacheEntry?
            if (entry != null) {
                cache.removeEntry(entry)
                return
            }
        }
    }

    @Throws(ShugoKikakuDataStoreHanCodeIsInvalidException::class)
    fun loadShugoKikaku(region: String?, callback: ResultCallback) {
        // A null or blank region falls back to "shutoken". A region that converts to a blank slug
        // throws.
        val validRegion = if (region != null && !StringUtils.isBlank(region)) {
            AppUtils.toRegionSlug(region)
        } else {
            "shutoken"
        }
        if (StringUtils.isBlank(validRegion)) {
            throw ShugoKikakuDataStoreHanCodeIsInvalidException(0)
        }
        val urlStr = y_2.i(
            "https", "wedding.example", "s/contents/shugoKikaku/wedding_shugoKikaku_${validRegion}.json", "build(...)"
        )
        val activity = primary as SearchClientTopActivity
        val handler = EntityAdapter(20)
        val builder = ArticleSearchUpdater().apply {
            config = ApiConfig.getInstance().baseConfig
            fallbackConfig = ApiConfig.getInstance().baseConfig
            cacheEnabled = false
            this.callback = callback
            this.handler = handler
            method = "GET"
            retryEnabled = false
        }
        val request = HttpRequest(activity, builder)
        // Stored so release() can cancel it.
        secondary = request
        request.send(urlStr)
    }

    fun createExtractor(vararg args: Any?): Extractor? {
        val loadFailed = secondary as AtomicBoolean
        // The constructor lookup is serialized on the flag. A ClassNotFoundException is
        // remembered, so later calls return null without retrying. Other lookup errors are
        // rethrown each time.
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as WebviewDispatcher).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // args must match the constructor's parameters, or this throws IllegalStateException.
            return constructor.newInstance(*args) as Extractor
        } catch (e1: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e1)
        }
    }

    @Throws(NotFoundException::class)
    fun detectFinderPattern(moduleSize: Float, allowanceFactor: Float, estimateX: Int, estimateY: Int): AlignmentPattern {
        // The search window reaches allowance pixels on each side, clipped to the image. For
        // example, module 4 and factor 4 give allowance 16. A window under 3 modules wide or tall
        // cannot hold the pattern and throws.
        val allowance = (allowanceFactor * moduleSize).toInt()
        val startX = Math.max(0, estimateX - allowance)
        val image = primary as BitMatrix
        val width = Math.min(image.width - 1, estimateX + allowance) - startX
        val minSize = 3.0f * moduleSize
        if (width < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val startY = Math.max(0, estimateY - allowance)
        val height = Math.min(image.height - 1, estimateY + allowance) - startY
        if (height < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val matrix = primary as BitMatrix
        val finder = AlignmentPatternFinder(matrix, startX, startY, width, height, moduleSize, secondary as ResultPointCallback)
        val startI = finder.startX
        val endI = finder.width + startI
        val rows = finder.height
        val middleI = rows / 2 + finder.startY
        val stateCountData = IntArray(3)
        // Rows are tried middle, -1, +1, -2, +2, and so on, so rows nearest the estimate come
        // first.
        for (iGen in 0 until rows) {
            // Scan rows alternately below and above the middle
            val centerI = (if ((iGen and 1) == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)) + middleI
            stateCountData[0] = 0
            stateCountData[1] = 0
            stateCountData[2] = 0
            var tmp = startI
            while (tmp < endI && !matrix.get(tmp, centerI)) {
                tmp++
            }
            var currentState = 0
            while (tmp < endI) {
                if (matrix.get(tmp, centerI)) {
                    if (currentState == 1) {
                        stateCountData[1]++
                    } else if (currentState == 2) {
                        if (finder.foundPatternCross(stateCountData)) {
                            val confirmed = finder.b(centerI, tmp, stateCountData)
                            if (confirmed != null) {
                                return confirmed
                            }
                        }
                        // After a failed check, the window slides by two runs: the last run
                        // becomes the first and counting continues.
                        stateCountData[0] = stateCountData[2]
                        stateCountData[1] = 1
                        stateCountData[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCountData[currentState]++
                    }
                } else {
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCountData[currentState]++
                }
                tmp++
            }
            // A run that reaches the row end is checked too, using endI as its end column.
            if (finder.foundPatternCross(stateCountData)) {
                val confirmed = finder.b(centerI, endI, stateCountData)
                if (confirmed != null) {
                    return confirmed
                }
            }
        }
        // When no row confirms a pattern, the first center collected by the finder is used
        // instead.
        val centers = finder.possibleCenters
        if (centers.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return centers[0] as AlignmentPattern
    }

    fun estimateModuleSize(p1: PatternPoint, p2: PatternPoint): Float {
        val fromX = p1.x.toInt()
        val fromY = p1.y.toInt()
        val toX = p2.x.toInt()
        val toY = p2.y.toInt()
        val score1 = scoreEdgePair(fromX, fromY, toX, toY)
        val score2 = scoreEdgePair(p2.x.toInt(), toY, p1.x.toInt(), fromY)
        // Each score is taken as seven module widths. With both valid they are averaged, e.g. 70
        // and 84 give 154/14 = 11. NaN results are skipped; if both are NaN the result is NaN.
        val result = if (score1.isNaN()) score2 / 7.0f else {
            if (score2.isNaN()) score1 / 7.0f else (score1 + score2) / 14.0f
        }
        return result
    }

    suspend fun awaitLaunch(list: List<*>, launcher: ThreeArgCallback): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            continuation.invokeOnCancellation(ErrorHandler(0, this))
            secondary = launcher.invoke(primary as Application, ApiCallback(continuation, 0), list) as HttpRequest
        }

    @Suppress("UNCHECKED_CAST")
    fun hasBrowsedItem(productCd: String?, clientCd: String?): Boolean {
        // An empty code returns false without touching the database.
        if (TextUtils.isEmpty(productCd) || TextUtils.isEmpty(clientCd)) {
            return false
        }
        // History is loaded once and cached. Rows added later are not seen while secondary holds
        // the map.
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

    fun setMarkerIcon(plain: TaggedHandler) {
        try {
            val delegate = primary as MapDelegate
            val plainController = plain.target as LaunchParams
            val parcel = delegate.K()
            ParcelUtil.writeStrongInterface(parcel, plainController)
            delegate.L(4, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun addMarker(options: MarkerOptions): MarkerPlain? {
        try {
            val delegate = primary as MapDelegate
            val request = delegate.K()
            ParcelUtil.writeParcelable(request, options)
            val parcel = delegate.f(11, request)
            val binder = parcel.readStrongBinder()
            val stub: MarkerDelegate? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                if (local is MarkerDelegate) {
                    local
                } else {
                    RemoteProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3)
                }
            }
            parcel.recycle()
            // Returns null when the remote side returns no binder.
            return stub?.let { if (options.J == 1) MarkerBadge(it) else MarkerPlain(it) }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readStrictInt(source: RealBufferedSource): Int {
            try {
                val buffer = source.bufferField
                source.require(1L)
                var pos = 0L
                while (true) {
                    val next = pos + 1L
                    if (!source.request(next)) {
                        break
                    }
                    val byteValue = buffer[pos]
                    if ((byteValue >= '0'.code.toByte() && byteValue <= '9'.code.toByte()) ||
                        (pos == 0L && byteValue == '-'.code.toByte())
                    ) {
                        pos = next
                        continue
                    }
                    if (pos == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x" + byteValue.toString(16))
                    }
                    break
                }
                val fullInt = buffer.readDecimalLong()
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                // Negative values parse but are rejected here, as are values above Int.MAX_VALUE.
                if (fullInt < 0L || fullInt > Int.MAX_VALUE || line.isNotEmpty()) {
                    throw IOException("expected an int but was \"$fullInt$line\"")
                }
                return fullInt.toInt()
            } catch (e: NumberFormatException) {
                // Parse errors become IOException, the one exception this method declares.
                throw IOException(e.message)
            }
        }

        @JvmStatic
        fun updateWakeLock(holder: TaggedHolder, enabled: Boolean, stayAwake: Boolean) {
            // The lock is created lazily and only when enabled. If the permission or PowerManager
            // is missing, nothing is stored, so a later call tries again.
            synchronized(holder) {
                if (enabled && holder.secondary == null) {
                    if ((holder.primary as Context).checkSelfPermission(
                            Manifest.permission.WAKE_LOCK
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ExoLogger.warn("WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                        return
                    }
                    val powerManager =
                        (holder.primary as Context).getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (powerManager == null) {
                        ExoLogger.warn("PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }
                    val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
                    holder.secondary = lock
                    // Not reference-counted: one release() undoes any number of acquire() calls.
                    lock.setReferenceCounted(false)
                }
                // With no lock created, a disable request has nothing to release.
                val wakeLock = holder.secondary as PowerManager.WakeLock? ?: return
                if (enabled && stayAwake) {
                    wakeLock.acquire()
                } else {
                    wakeLock.release()
                }
            }
        }

        // Cache key: hex MD5 of the request URL
        @JvmStatic
        fun md5Key(request: HttpRequest): String {
            val url = request.url.url
            try {
                // The digest is 16 bytes, so the key is always 32 hex characters.
                val bytes = MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8))
                return ByteString.of(*bytes).hex()
            } catch (e: NoSuchAlgorithmException) {
                // MD5 is required on every Java platform, so this is treated as impossible.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun notifyCallback(callback: AdobeCallbackWithError<Serializable?>, result: Serializable?, hasError: Boolean) {
            try {
                // On error the result is ignored. Exceptions thrown by the callback are logged,
                // not propagated.
                if (hasError) {
                    callback.fail(AdobeError.d)
                    return
                }
                callback.call(result)
            } catch (e: Exception) {
                Logger.error("Exception executing event history AdobeCallbackWithError $e")
            }
        }
    }
}
