package app.dispatch4

import app.player.events.MultiRoleHolder

import app.analytics.ClientLoadCounter
import app.analytics.MatchIterator
import app.analytics.Presenter

import app.text.StringConcat

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.launch.DeferredDelegateHolder
import app.launch.LifecycleDelegate

import app.feed.FeedAdapterCallback

import app.util2.AppUtils

import c9.AppConfig

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import app.melroza.FragmentCoroutineBlock

import app.callbacks2.DeferredTask
import app.callbacks2.DeferredTaskCallback

import d8.ContextHolder
import d8.ValueProvider

import app.json.ScrollMetrics

import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import app.launch2.WebViewLauncher

import app.api.ApiClient

import fp.ResultSink

import app.core2.CsvSchemaSpec
import app.core2.EntityAdapter

import g6.ImageRequest

import app.search2.ArticleSearchUpdater

import h4.AdapterUpdate
import h4.BaseViewHolder
import h4.BoundsCallback
import h4.MainPhotoBlurViewHolder

import storage.db.NetworkCacheConfig

import io.repro.android.Repro

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicReference

import l0.ScrollHost

import net.Zenrorex.R
import net.Zenrorex.activity.feed.QRReaderActivity
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.debug.CommonButtonTemplate
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.ui.ObservableHorizontalScrollView

import nj.GyoshuType

import pe.CompletableSignal
import pe.DispatcherHolder
import pe.launch

import app.clip.ClipActionListener

import feedback.IdToken

import app.param.pack.CommonParamSetter as ParamSetter

import request.BannerCloseEvent
import request.BannerTapEvent

import zexy.domain.clip.ClipErrorException

import app.ui2.ScrollListener
import app.ui2.SwipeStateListener

/**
 * Each method casts target to the one type it needs, so it only works when target was set to that
 * type; any other object throws ClassCastException.
 */
class ResponseHandler(@JvmField var target: Any?)
    : Presenter, ClipActionListener, ValueProvider, ObjectConstructor<Any>, FeedAdapterCallback, ScrollListener,
    ScrollMetrics, ScrollHost, ImageRequest, ResultSink, BoundsCallback, SwipeStateListener {

    constructor() : this(null)

    /**
     * Only 11 builds a deferred task and registers its callback; every other value leaves target
     * as an empty AtomicReference.
     */
    constructor(i: Int) : this(null) {
        when (i) {
            11 -> {
                target = DeferredTask(
                    DispatcherHolder.dispatcher,
                    0
                )
                AppConfig.addCallback(DeferredTaskCallback(0, this))
            }
            else -> {
                target = AtomicReference<Any?>(null)
            }
        }
    }

    /**
     * The delegate is stored before the queued actions run, and the queue and pending state are
     * cleared afterwards so no action runs twice.
     */
    fun attachDelegate(delegate: LifecycleDelegate) {
        val holder = target as DeferredDelegateHolder
        holder.delegate = delegate
        val iterator = holder.pendingActions.iterator()
        while (iterator.hasNext()) {
            iterator.next().execute()
        }
        holder.pendingActions.clear()
        holder.pendingState = null
    }

    /**
     * A plain file with the cache name would stop mkdirs, so it is deleted first; the directory is
     * recreated on every call if it has gone.
     */
    fun getCacheDirectory(): File {
        val context = (target as NetworkCacheConfig).context
        val file = File(context.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * The file gets the temp name, so findCachedFile, which only looks for final names, never
     * returns a half-written download.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: CacheFileExtension): File {
        val fileName = cacheFileName(url, extension, true)
        val file = File(getCacheDirectory(), fileName)
        // Both streams are closed even if the copy fails, so the caller must not reuse the input
        // stream.
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Extensions are tried in the order JSON, ZIP, GZIP, and the first existing file wins.
     */
    fun findCachedFile(url: String): File? {
        val jsonFile = File(getCacheDirectory(), cacheFileName(url, CacheFileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getCacheDirectory(), cacheFileName(url, CacheFileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getCacheDirectory(), cacheFileName(url, CacheFileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Commands are single bit values 1, 2, 4 and 8; any other value, including combined bits, is
     * ignored.
     */
    fun dispatchUpdate(update: AdapterUpdate) {
        val recyclerView = target as RecyclerView
        when (update.command) {
            1 -> recyclerView.G.j0(update.positionStart, update.itemCount)
            2 -> recyclerView.G.m0(update.positionStart, update.itemCount)
            4 -> recyclerView.G.o0(recyclerView, update.positionStart, update.itemCount)
            8 -> recyclerView.G.l0(update.positionStart, update.itemCount)
        }
    }

    /**
     * A match whose view is hidden is remembered but never returned; only a match with a visible
     * view comes back, otherwise null.
     */
    fun findViewHolderByPosition(position: Int): BaseViewHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.y.childCount()
        var found: BaseViewHolder? = null
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.y.childAt(index))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                val childHelper = recyclerView.y
                val itemView = holder.itemView
                if (!childHelper.hiddenViews.contains(itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found != null) {
            val childHelper = recyclerView.y
            val itemView = found.itemView
            if (!childHelper.hiddenViews.contains(itemView)) {
                return found
            }
        }
        return null
    }

    fun markItemsChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.y.childCount()
        // The range is half-open: positionStart 3 and itemCount 2 cover positions 3 and 4.
        val positionEnd = itemCount + positionStart
        for (index in 0 until childCount) {
            val view = recyclerView.y.childAt(index)
            val holder = RecyclerView.J(view)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    // A null payload sets flag 0x400, and after that later payloads are no longer
                    // collected for this holder.
                    if (payload == null) {
                        holder.addFlags(1024)
                    } else if ((0x400 and holder.flags) == 0) {
                        var payloads = holder.payloads
                        if (payloads == null) {
                            payloads = ArrayList()
                            holder.payloads = payloads
                            // The unmodifiable view wraps the same list, so later additions show
                            // through it.
                            holder.unmodifiablePayloads = Collections.unmodifiableList(payloads)
                        }
                        payloads.add(payload)
                    }
                    (view.layoutParams as MainPhotoBlurViewHolder).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.c
        val cachedViews = recycler.cachedViews
        // Walking backwards keeps the indices still to visit valid if recycling removes an entry
        // from the list.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder: BaseViewHolder? = cachedViews[index]
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        recyclerView.E0 = true
    }

    /**
     * Inserting 2 items at 5 moves a holder at 5 to 7 and leaves one at 4 in place.
     */
    fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.y.childCount()
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.y.childAt(index))
            // Only attached children mark the structure as changed; cached holders are just
            // shifted.
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
                recyclerView.A0.structureChanged = true
            }
        }
        val cachedViews = recyclerView.c.cachedViews
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder: BaseViewHolder? = cachedViews[index]
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.D0 = true
    }

    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.y.childCount()
        var cachedOffset = -1
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // Moving 2 to 5 puts the holder at 2 on 5 and shifts 3 to 5 down by one; moving 5 to 2
        // shifts 2 to 4 up by one.
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.y.childAt(index))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.A0.structureChanged = true
                }
            }
        }
        val cachedViews = recyclerView.c.cachedViews
        val cachedStart: Int
        val cachedEnd: Int
        // The cached range and offset repeat the attached-view rule: -1 when moving forward, 1
        // when moving back.
        if (from < to) {
            cachedStart = from
            cachedEnd = to
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder: BaseViewHolder? = cachedViews[index]
            if (holder != null) {
                val position = holder.position
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.D0 = true
    }

    override fun getChildAt(i: Int): View {
        return (target as androidx.recyclerview.widget.b_2).F(i)
    }

    override fun onClipCompleted() {
        val activity = target as QRReaderActivity
        // Results that arrive after the activity has paused are dropped: no toast, no navigation
        // and no tracking.
        if (activity.wasPaused) {
            return
        }
        Toast.makeText(
            activity.applicationContext,
            R.string.toast_register_clip_completion, Toast.LENGTH_LONG
        ).show()
        // The launcher depends on the scanning state; only ScreenLauncher needs the gyoshu code
        // resolved to a GyoshuType.
        if (activity.isScanning) {
            val gyoshuCode = AppUtils.getClientGyoshuCd(activity.client)
            val clientCode = activity.client.clientHeader.clientCd
            ClientRalneZoLauncher(
                activity,
                gyoshuCode,
                clientCode
            ).launch().start()
        } else {
            val gyoshuCode = AppUtils.getClientGyoshuCd(activity.client)
            val gyoshuValue = GyoshuType.GyoshuHolder.requireByCode(gyoshuCode)
            val clientCode = activity.client.clientHeader.clientCd
            ScreenLauncher(
                activity,
                gyoshuValue,
                clientCode
            ).createLaunch().start()
        }
        // Tracking runs after the next screen has been started.
        QRReaderActivity.trackQrRead(activity)
        Repro.track("QRコード読み取り_完了")
        Repro.track("ハコ_会場_クリック")
    }

    override fun onClipFailed(e: ClipErrorException) {
        val activity = target as QRReaderActivity
        if (activity.wasPaused) {
            return
        }
        // Failure still navigates like success, but shows the error for its code and sends one
        // Repro event instead of two.
        AppUtils.showClipError(activity.applicationContext, e.errorCode)
        if (activity.isScanning) {
            val gyoshuCode = AppUtils.getClientGyoshuCd(activity.client)
            val clientCode = activity.client.clientHeader.clientCd
            ClientRalneZoLauncher(
                activity,
                gyoshuCode,
                clientCode
            ).launch().start()
        } else {
            val gyoshuCode = AppUtils.getClientGyoshuCd(activity.client)
            val gyoshuValue = GyoshuType.GyoshuHolder.requireByCode(gyoshuCode)
            val clientCode = activity.client.clientHeader.clientCd
            ScreenLauncher(
                activity,
                gyoshuValue,
                clientCode
            ).createLaunch().start()
        }
        QRReaderActivity.trackQrRead(activity)
        Repro.track("QRコード読み取り_完了")
    }

    override fun onClip() {
        Toast.makeText((target as CommonButtonTemplate).applicationContext, "onClip", Toast.LENGTH_SHORT).show()
    }

    override fun onUnclip() {
        Toast.makeText((target as CommonButtonTemplate).applicationContext, "unClip", Toast.LENGTH_SHORT).show()
    }

    override fun onBannerClick(dto: FeedAdapterDto) {
        val fragment = target as FeedMoneyCommonFragment
        // uptimeMillis ignores wall-clock changes. The tap time is shared with the close button,
        // so any second tap within 500 ms is ignored, e.g. a close 300 ms after a banner tap.
        val now = SystemClock.uptimeMillis()
        if (now - ApiClient.lastTapTime < 500) return
        // The time is stored before tracking, so a tap counts for the 500 ms window even if
        // tracking throws.
        ApiClient.lastTapTime = now
        TrackingHelper.track(
            fragment.requireActivity().application,
            BannerTapEvent(47011, "お金・常識フィード_お金診断バナー押下", paramSetter = ParamSetter.CustomerStatusParamSetter)
        )
        WebViewLauncher(
            fragment.requireActivity(),
            dto.expensesSimulatorArticleUrl
        ).launch().start()
    }

    override fun onBannerCloseClick() {
        val fragment = target as FeedMoneyCommonFragment
        val now = SystemClock.uptimeMillis()
        if (now - ApiClient.lastTapTime < 500) return
        ApiClient.lastTapTime = now
        TrackingHelper.track(
            fragment.requireActivity().application,
            BannerCloseEvent(47017, "お金・常識フィード_お金診断バナー閉じるアイコン押下", paramSetter = ParamSetter.CustomerStatusParamSetter)
        )

        fragment.viewLifecycleOwner.lifecycleScope.launch(block = FragmentCoroutineBlock(fragment, null, 1))

        // Each entry is removed and then nulled, so a second close finds nothing to remove.
        fragment.moneyAdapterDto?.let { dto ->
            fragment.feedAdapter?.remove(dto)
            fragment.moneyAdapterDto = null
        }
        fragment.secondAdapterDto?.let { dto ->
            fragment.feedAdapter?.remove(dto)
            fragment.secondAdapterDto = null
        }
    }

    override fun getChildEnd(v: View): Int {
        val lp = v.layoutParams as MainPhotoBlurViewHolder
        // The child end includes its bottom margin and the start below subtracts the top margin,
        // so both edges cover the margins.
        return androidx.recyclerview.widget.b_2.J(v) + lp.bottomMargin
    }

    override fun getParentStart(): Int {
        return (target as androidx.recyclerview.widget.b_2).paddingTop
    }

    override fun getParentEnd(): Int {
        val a = (target as androidx.recyclerview.widget.b_2)
        return app.util.H - a.paddingBottom
    }

    override fun getChildStart(v: View): Int {
        val lp = v.layoutParams as MainPhotoBlurViewHolder
        return androidx.recyclerview.widget.b_2.P(v) - lp.topMargin
    }

    /**
     * Every outcome marks loading finished before applying the search; only success replaces
     * diagnosticResults, so cancel and failure keep the earlier results.
     */
    override fun onCancel() {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.applyDiagnosticSearch()
    }

    override fun onFailure() {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.applyDiagnosticSearch()
    }

    override fun onSuccess(result: FeedDiagnosticArticleDisplayRuleListResult) {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.diagnosticResults = result
        updater.applyDiagnosticSearch()
    }

    /**
     * Each call builds a new IdToken from the held context.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).value as Context
        val m = CsvSchemaSpec(27)
        val token = EntityAdapter(27)
        return IdToken(context, m, token, 9)
    }

    override fun cancel() {
        val gate = target as CompletableSignal
        // Cancelling is a no-op once the signal is closed, so repeated calls are harmless.
        if (!gate.isOpen()) {
            return
        }
        gate.close(null)
    }

    override fun iterator(lexer: ClientLoadCounter, text: CharSequence): Iterator<String> {
        return MatchIterator(this, lexer, text, 0)
    }

    override fun onResultReceived(i: Int, p: Any?) {
        val baseReceiver = target as ProfileInstallReceiver
        // エラー系のコードではデータを Throwable として受け取る
        if (i == 6 || i == 7 || i == 8) {
            val error = p as Throwable?
        }
        // The result code is passed on for every code, error or not.
        baseReceiver.setResultCode(i)
    }

    /**
     * Always reports the action as handled, even when the pager does not move.
     */
    override fun perform(view: View): Boolean {
        val viewPager = view as ViewPager2
        val multiHolder = target as MultiRoleHolder
        // The next page comes from the view passed in, but the page change is applied to the pager
        // in the holder.
        val next = viewPager.currentItem + 1
        val pager = multiHolder.quaternary as ViewPager2
        if (pager.K) {
            pager.d(next, true)
        }
        return true
    }

    override fun onScrolled(v: ObservableHorizontalScrollView) {
        val fragment = target as FeedTopFragment
        fragment.impressionTracker.track(v)
    }

    override fun construct(): Any {
        val type = target as Type
        // Only a parameterized type whose first argument is a Class works: EnumMap<Color, String>
        // passes, but a raw EnumMap or a wildcard or type-variable key throws JsonIOException.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: CacheFileExtension, isTemp: Boolean): String {
            var suffix = extension.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            // Everything outside [A-Za-z0-9_] is removed, so the name is ASCII.
            var name = url.replace(Regex("\\W+"), "")
            // The 13-character prefix plus a name of at most 242 minus the suffix length keeps the
            // whole name within 255 characters; a 5-character suffix allows a 237-character name.
            val maxLength = 242 - suffix.length
            // 長すぎる名前は MD5 ハッシュに置き換える
            if (name.length > maxLength) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to the limit instead of hashed.
                    name = name.substring(0, maxLength)
                    return StringConcat.concat("lottie_cache_", name, suffix)
                }
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (b in bytes) {
                    // %02x prints each byte as two unsigned hex digits, so the 16-byte digest
                    // becomes 32 characters.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return StringConcat.concat("lottie_cache_", name, suffix)
        }
    }
}
