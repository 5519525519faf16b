package app.dispatch4

import abcontext.ContextHolder
import abstore.AbTestStore
import abtest.AbTestDefinition
import abtest.AbTestPattern
import abtestcache.PatternCache
import accessibility.ViewCommand
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.ParserException
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClient
import apistate.ApiRequestsState
import apistate.CommonParams
import appcore.AppUtils
import binding.PendingBinding
import bitmaps.BitmapConfigs
import callbacks.CallbackAdapter
import codec.CodecBufferEnqueuer
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.protobuf.ClientSupportUtils
import composition.CompositionFactory
import composition.CompositionResult
import consumer.ResponseConsumer
import decoder.CryptoInfo
import app.clip.TaggedDelegate
import diagnosis.DiagnosisItem
import events.FeedCloseTapEvent
import events.FeedTapEvent
import extractor.CryptoData
import extractor.ExtractorInput
import extractor.UnseekableSeekMap
import app.feed.FeedAdapterCallback
import feedrule.DisplayRuleListener
import account.AccountAuthTask
import imagekey.CacheKeyer
import imageloader.BitmapImage
import imageloader.Image
import imageloader.ImageEventListener
import imageloader.ImageExtensions
import imageloader.ImageLoaderImpl
import imageloader.ImageUri
import imagerequest.CachePolicy
import imagerequest.LoadOptions
import imagerequest.LoadRequest
import imagerequest.RequestDisposable
import imagerequest.RequestExtras
import imagesize.PixelDimension
import imagesize.PixelSize
import imagesize.Precision
import imagesize.Scale
import imagetarget.ViewTargets
import inject.ValueProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import app.launch2.MemberRegisterLauncher
import app.launch2.WebViewLauncher
import lottielog.AnimationLogger
import media.ColorInfoMapper
import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.LruMap
import memorycache.StrongEntry
import memorycache.WeakEntry
import mkv.MatroskaExtractor
import mkv.MatroskaTrack
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.dto.feed.DiagnosticSummaryArticle
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult
import net.Zenrorex.dto.ws.MemberOnlyContent
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.MemberPickupFeedSliderLink
import okio.Path.Companion.toPath
import org.json.JSONObject
import app.player.events.MultiRoleHolder
import pager.ResultCallback
import photo.PhotoTouchListener
import provide.ContextProvider
import app.util6.QueryParam
import calvizo.sds.model.AbTestResponse
import recycler.BaseListAdapter
import recycler.ItemUpdateCallback
import requestconfig.RequestConfig
import requestoptions.RequestOptions
import requestutil.RequestUtils
import rules.DiagnosisLoader
import search.SearchContextHolder
import sheet.EdgeToEdgeCallback
import sheet.ModalBottomSheetDialog
import signal.DataEntity
import signal.EntitySender
import signal.HttpMethod
import signal.ServiceHolder
import signal.SignalLog
import signalnet.NetworkService
import signalrequest.SignalRequest
import tasks.SuccessListener
import tracking.TrackTarget
import app.helpers.WindowInsetsListener
import viewcompat.WindowInsetsWrapper

/**
 * Each instance serves one role, chosen by kind and by the object in target. Every method casts
 * target to the type it needs, so calling a method that does not match the stored target throws
 * ClassCastException.
 */
class TaskRouter :
    ViewCommand,
    DisplayRuleListener,
    CodecBufferEnqueuer,
    WindowInsetsListener,
    FeedAdapterCallback,
    EntitySender,
    RequestDisposable,
    PhotoTouchListener,
    ItemUpdateCallback,
    SuccessListener<Any?>,
    ValueProvider<Any> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * extra is accepted but not stored.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 13 gets an empty concurrent map. Every other kind takes the shared network service.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> target = ConcurrentHashMap<Any, Any>(16)
            else -> {
                val networkService = ServiceHolder.getInstance().networkService as NetworkService
                target = networkService
            }
        }
    }

    fun refreshFeedList(list: List<*>) {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(8)
        fragment.refreshClipStates(list)
        fragment.appendFeeds(1, list)
        fragment.setupAdapter(list)
        fragment.listView.addHeaderView(fragment.headerView)
        fragment.listView.setAdapter(fragment.feedAdapter)
        fragment.listView.addFooterView(fragment.footerView)
        fragment.pageIndex = 0
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.refreshing = false
        fragment.listView.setVisibility(0)
        val activity = fragment.hostActivity
        // The shared header is reset only when the host is FeedTopActivity and this fragment's tab
        // is showing.
        if (activity is FeedTopActivity && activity.isCurrentTab(fragment.getFeedKind())) {
            val header = (fragment.hostActivity as FeedTopActivity).header
            if (header != null) {
                header.setTranslationY(0.0f)
            }
        }
        // A resume that was postponed during loading restarts loader 1 now, but only while an
        // activity is attached.
        if (fragment.resumePending) {
            fragment.resumePending = false
            if (fragment.getActivity() != null) {
                // Restart loader 1 and load it right away.
                fragment.getActivity()!!.getSupportLoaderManager().destroyLoader(1)
                fragment.getActivity()!!.getSupportLoaderManager()
                    .initLoader(1, null, TaskHelper(this))
                    .forceLoad()
            }
        }
    }

    fun openMemberContent(content: MemberOnlyContent, index: Int) {
        val fragment = this.target as FeedTopFragment
        // Tracking happens before the login check, so both paths are recorded.
        TrackingHelper.track(
            fragment.parentActivity.getApplication(),
            MemberPickupFeedSliderLink(content.contentsTitle, index)
        )
        val contentsCd = content.contentsCd
        fragment.pageUrl =
            ClientSupportUtils.buildUrl("https", "wedding.example", "s/contents/memberContents_app/$contentsCd.html")
        if (AppUtils.isLoggedIn(fragment.parentActivity)) {
            WebViewLauncher(fragment.requireActivity(), fragment.pageUrl)
                .createIntent().launch()
            return
        }
        // The flag is set before registration is launched. pageUrl has already been stored.
        fragment.reopenPending = true
        MemberRegisterLauncher(fragment.requireActivity()).createIntent().launch()
    }

    @Throws(ParserException::class)
    fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val extractor = this.target as MatroskaExtractor
        // This throws if no output has been attached.
        Objects.requireNonNull(extractor.extractorOutput)
        when (id) {
            160 -> {
                extractor.blockHasReferenceBlock = false
                extractor.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // These are defaults for a new track entry. -1 means not set, and later child
                // elements overwrite them.
                val track = MatroskaTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.pendingAnalysis = false
                track.flagDefault = true
                track.language = "eng"
                extractor.currentTrack = track
                // isWebm is copied when the track entry starts, so the DocType must already have
                // been read.
                track.isWebm = extractor.isWebm
            }
            // Once the seek map has been sent, cue elements are ignored.
            183 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                extractor.cueTrackNumber = -1
                extractor.cueClusterPosition = -1L
                extractor.cueRelativePosition = -1L
            }
            187 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                // This value is Long.MIN_VALUE + 1, which marks the cue time as not yet set.
                extractor.cueTimeUs = -9223372036854775807L
            }
            19899 -> {
                extractor.seekEntryId = -1
                extractor.seekEntryPosition = -1L
            }
            20533 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                // A second Segment is rejected only when it starts at a different position.
                // Re-entering the same Segment is allowed.
                val previousPosition = extractor.segmentContentPosition
                if (previousPosition != -1L && previousPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                extractor.segmentContentPosition = contentPosition
                extractor.segmentContentSize = contentSize
            }
            475249515 -> if (!extractor.sentSeekMap) {
                extractor.cuesSeen = true
            }
            // Cluster handling is where the seek map is decided: either the extractor is asked to
            // jump to the cues first, or it is told that the file cannot be seeked.
            524531317 -> if (!extractor.sentSeekMap) {
                // Postpone the seek map until the cues have been read.
                if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
                    extractor.seekForCues = true
                    return
                }
                // When cues cannot be used, the extractor declares the file unseekable, and
                // sentSeekMap stops any further cue parsing.
                extractor.extractorOutput.seekMap(UnseekableSeekMap(extractor.durationUs))
                extractor.sentSeekMap = true
            }
        }
    }

    @Throws(ParserException::class)
    fun stringElement(id: Int, value: String?) {
        val extractor = this.target as MatroskaExtractor
        when (id) {
            134 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecId = value
            }
            17026 -> {
                // Only the DocTypes "webm" and "matroska" are accepted. A null value also fails
                // this check.
                if ("webm" != value && "matroska" != value) {
                    throw ParserException.createForMalformedContainer("DocType $value not supported", null)
                }
                extractor.isWebm = value == "webm"
            }
            21358 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.name = value
            }
            2274716 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.language = value
            }
        }
    }

    override fun onError() {
        when (kind) {
            // Kind 9 hides loading (GONE), shows the error view (VISIBLE) and ends the refresh.
            9 -> {
                val fragment = this.target as AbstractFeedFragment
                fragment.loadingView.setVisibility(8)
                fragment.errorView.setVisibility(0)
                fragment.swipeRefreshLayout.setRefreshing(false)
                fragment.refreshing = false
                val activity = fragment.hostActivity
                if (activity is FeedTopActivity && activity.isCurrentTab(fragment.getFeedKind())) {
                    val header = (fragment.hostActivity as FeedTopActivity).header
                    if (header != null) {
                        header.setTranslationY(0.0f)
                    }
                }
            }
            else -> {
                // Outside kind 9, a failure still binds the pending diagnosis item, without a
                // summary article.
                val holder = (this.target as DiagnosisLoader).pendingBinding as PendingBinding?
                if (holder != null) {
                    (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
                }
            }
        }
    }

    /**
     * Buffers are always queued from offset 0.
     */
    override fun queueSecureInputBuffer2(index: Int, input: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            input.frameworkCryptoInfo,
            presentationTimeUs,
            flags
        )
    }

    override fun setParameters(params: Bundle) {
        (this.target as MediaCodec).setParameters(params)
    }

    override fun dispose() {
        val manager = ViewTargets.requestManager(this.target as View)
        // The check runs under the manager's lock. A disposable that belongs to an earlier request
        // no longer matches currentDisposable and does nothing.
        val isDisposed = synchronized(manager) {
            this !== manager.currentDisposable
        }
        if (isDisposed) {
            return
        }
        ViewTargets.requestManager(this.target as View).dispose()
    }

    override fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun perform(view: View): Boolean {
        var handled = true
        val owner = this.target
        when (kind) {
            1 -> {
                val behavior = owner as SwipeDismissBehavior<*>
                if (behavior.canSwipeDismissView(view)) {
                    // A layoutDirection of 1 is right-to-left.
                    val isRtl = view.layoutDirection == 1
                    val direction = behavior.swipeDirection
                    // The view moves left for direction 0 in RTL or direction 1 in LTR, and right
                    // otherwise.
                    val offset =
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    view.offsetLeftAndRight(offset)
                    view.setAlpha(0.0f)
                    val listener = behavior.listener
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                } else {
                    // Returning false reports that the action was not handled.
                    handled = false
                }
                return handled
            }
            else -> {
                // The page is read from the view but changed on the holder's pager, and only while
                // user input is enabled. This branch always reports the action as handled.
                val pager = view as ViewPager2
                val holder = owner as MultiRoleHolder
                val item = pager.currentItem - 1
                val viewPager = holder.viewPager as ViewPager2
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItem(item, true)
                }
                return true
            }
        }
    }

    override fun flush() {
    }

    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        (this.target as BaseListAdapter).observable.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun get(): Any {
        val packageName = ((this.target as ContextProvider).get() as Context).packageName
        // This mirrors the non-null contract of a @Provides method.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun onInteractionStarted() {
        val listener = (this.target as AreaMainPhotoLayout).onTouchingChanged
        if (listener != null) {
            listener.invoke(true)
        }
    }

    /**
     * Only a non-empty summary URL attaches an article. In every other case, as in onError and
     * onCancel, the item is bound unchanged.
     */
    override fun onDisplayRuleLoaded(result: FeedDiagnosticArticleDisplayRuleListResult) {
        val loader = this.target as DiagnosisLoader
        val summaryArticleUrl = result.summaryArticleUrl
        if (summaryArticleUrl != null && !summaryArticleUrl.isEmpty()) {
            val article = DiagnosticSummaryArticle(result.summaryArticleUrl)
            val holder = loader.pendingBinding as PendingBinding?
            if (holder != null) {
                val item = holder.item as DiagnosisItem
                item.summaryArticle = article
                (holder.fragment as FeedTopFragment).diagnosisSlot.bind(item)
                return
            }
        } else {
            val holder = loader.pendingBinding as PendingBinding?
            if (holder != null) {
                (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
            }
        }
    }

    override fun onInteractionEnded() {
        val listener = (this.target as AreaMainPhotoLayout).onTouchingChanged
        if (listener != null) {
            listener.invoke(false)
        }
    }

    override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        (this.target as BaseListAdapter).observable.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        (this.target as BaseListAdapter).notifyItemMoved(fromPosition, toPosition)
    }

    override fun prepare() {
    }

    override fun persist(entity: DataEntity) {
    }

    override fun onReload() {
        val fragment = this.target as FeedRankingFragment
        // uptimeMillis is unaffected by changes to the wall clock. The last tap time is shared
        // with onItemSelected, so a tap on either one blocks both for 500 ms.
        val tapTime = SystemClock.uptimeMillis()
        // Ignore taps within 500 ms of the previous one.
        if (tapTime - ApiRequestsState.lastTap < 500L) {
            return
        }
        ApiRequestsState.lastTap = tapTime
        TrackingHelper.track(
            fragment.requireActivity().getApplication(),
            FeedCloseTapEvent(
                47016,
                "\u30e9\u30f3\u30ad\u30f3\u30b0\u30d5\u30a3\u30fc\u30c9_\u304a\u91d1\u8a3a\u65ad\u30d0\u30ca\u30fc\u9589\u3058\u308b\u30a2\u30a4\u30b3\u30f3\u62bc\u4e0b",
                target = TrackTarget.Standard
            )
        )
        // Saving runs in the view's lifecycle scope and is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.saveDiagnosisBannerClosed()
        }
        // adapterDto is cleared after removal, so a repeated close does not remove the entry
        // again.
        val adapterDto = fragment.adapterDto
        if (adapterDto != null) {
            val listAdapter = fragment.listAdapter
            if (listAdapter != null) {
                listAdapter.remove(adapterDto)
            }
            fragment.adapterDto = null
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = this.target as ModalBottomSheetDialog
        val helper = dialog.edgeToEdgeCallback
        // The previous inset callback is removed first, so callbacks do not pile up on the
        // behavior when insets are dispatched again.
        if (helper != null) {
            dialog.behavior.callbacks.remove(helper)
        }
        val callback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        dialog.behavior.addBottomSheetCallback(dialog.edgeToEdgeCallback)
        // The insets are returned unconsumed.
        return insets
    }

    override fun onCancel() {
        val holder = (this.target as DiagnosisLoader).pendingBinding as PendingBinding?
        if (holder != null) {
            (holder.fragment as FeedTopFragment).diagnosisSlot.bind(holder.item as DiagnosisItem)
        }
    }

    override fun onFailure(e: Exception) {
        (this.target as AccountAuthTask).fail(6, "Can not create ID Token.")
    }

    override fun onSuccess(token: Any?) {
        val tokenStr = token as String?
        val task = this.target as AccountAuthTask
        // Once the task is finished, it ignores any token that arrives afterwards.
        if (task.isFinished()) {
            return
        }
        // A null or empty token fails the task with code 6.
        if (TextUtils.isEmpty(tokenStr)) {
            task.fail(6, "Can not create ID Token.")
            return
        }
        // These keys are the AccountManager result keys for account type, account name and auth
        // token.
        val bundle = Bundle()
        bundle.putString("accountType", "jp.co.recruit")
        bundle.putString("authAccount", task.accountName)
        bundle.putString("authtoken", tokenStr)
        task.result = TaggedDelegate(28, bundle)
        task.complete()
    }

    override fun send(entity: DataEntity, callback: ResultCallback) {
        val payload = entity.payload
        // A null payload becomes "", which the JSONObject constructor rejects. The empty object
        // that results then has no URL and the entity is dropped.
        val json = payload ?: ""
        val jsonObject = try {
            JSONObject(json)
        } catch (e: Exception) {
            JSONObject()
        }
        val url = jsonObject.optString("url")
        val body = jsonObject.optString("body")
        val contentType = jsonObject.optString("contentType")
        var timeout = jsonObject.optInt("timeout", 0)
        val request: SignalRequest?
        if (url.length == 0) {
            SignalLog.error("Failed to build Signal request (URL is null).")
            request = null
        } else {
            // A missing or non-positive timeout becomes 2. The same value is used for both
            // timeouts, for example {"timeout":5} gives 5 and 5.
            if (timeout <= 0) {
                timeout = 0
            }
            // Fall back to 2 when no timeout is given.
            val effectiveTimeout = if (timeout <= 0) 2 else timeout
            // An empty body means GET, and any body means POST. Content-Type is sent only when one
            // is given.
            val method = if (body.length == 0) HttpMethod.GET else HttpMethod.POST
            val headers: Map<String, String> =
                if (contentType.length == 0) emptyMap() else mapOf("Content-Type" to contentType)
            val bytes = body.toByteArray(Charsets.UTF_8)
            request = SignalRequest(url, method, bytes, headers, effectiveTimeout, effectiveTimeout)
        }
        if (request == null) {
            SignalLog.error("Drop this data entity as it's not able to convert it to a valid Signal request: $payload")
            // An entity that cannot become a request is finished with true rather than being sent.
            callback.finish(true)
            return
        }
        (this.target as NetworkService).send(request, ResultCallback(5, callback, request))
    }

    override fun onItemSelected(item: FeedAdapterDto) {
        val fragment = this.target as FeedRankingFragment
        val tapTime = SystemClock.uptimeMillis()
        // This uses the same 500 ms debounce and shared last-tap time as onReload.
        if (tapTime - ApiRequestsState.lastTap < 500L) {
            return
        }
        ApiRequestsState.lastTap = tapTime
        val application = fragment.requireActivity().getApplication()
        val trackTarget = TrackTarget.Standard
        TrackingHelper.track(
            application,
            FeedTapEvent(
                47010,
                "\u30e9\u30f3\u30ad\u30f3\u30b0\u30d5\u30a3\u30fc\u30c9_\u304a\u91d1\u8a3a\u65ad\u30d0\u30ca\u30fc\u62bc\u4e0b",
                target = trackTarget
            )
        )
        val activity = fragment.requireActivity()
        val url = item.getExpensesSimulatorArticleUrl()
        WebViewLauncher(activity, url)
            .createIntent().launch()
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (this.target as BaseListAdapter).observable.notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    @Throws(ParserException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = this.target as MatroskaExtractor
        val varintReader = extractor.varintReader
        val tracks = extractor.tracks
        val seekEntryIdBytes = extractor.seekEntryIdBytes
        val scratch = extractor.scratch
        // Block (161) and SimpleBlock (163).
        if (id == 161 || id == 163) {
            // The block is parsed in stages so that a later call can resume. State 0 reads the
            // track number, state 1 reads the header and lace sizes, and state 2 writes samples.
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(extractor.blockTrackNumber) as MatroskaTrack?
            if (track == null) {
                // Blocks for a track that is not registered are skipped whole, and the state
                // returns to 0 so that the next block starts fresh.
                input.skipFully(contentSize - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            Objects.requireNonNull(track.output)
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3)
                // Lacing type is bits 1–2 of the flags byte. For example, a flags byte of 0x06
                // gives (0x06 and 6) shr 1 = 3, the EBML branch; 0x02 gives 1, the Xiph branch;
                // 0x04 gives 2, the fixed-size branch.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    // The sizes array is reused between blocks. It grows only when it is too
                    // small, to the larger of double its length and the size needed.
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    // With no lacing the header is 3 bytes: a 2-byte timecode and a 1-byte flags
                    // field. The single sample gets the rest of the block, minus the track number
                    // bytes.
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    extractor.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    extractor.readScratch(input, next)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    extractor.blockSampleSizes[sampleIndex] += byteValue
                                    val laceSize = extractor.blockSampleSizes[sampleIndex]
                                    // In Xiph lacing each size is a run of 255 bytes ended by one
                                    // byte below 255. For example, bytes 255, 255, 10 give 255 +
                                    // 255 + 10 = 520.
                                    if (byteValue != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        headerSize = next
                                        break
                                    }
                                    headerSize = next
                                }
                            }
                            // The last lace has no size in the header. It is whatever the block
                            // holds after the track number, the lace header and the earlier laces.
                            // For example, 1000 - 1 - 6 - 520 = 473.
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                extractor.readScratch(input, readPosition)
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                }
                                var maskIndex = 0
                                var end = readPosition
                                var readValue = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        readValue = 0L
                                        end = readPosition
                                        break
                                    }
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    end = readPosition + maskIndex
                                    extractor.readScratch(input, end)
                                    // The length of the varint is the position of the first set
                                    // bit in its first byte, and that marker bit is masked off.
                                    // For example, 0x40 0x10 has maskIndex 1, so it is two bytes
                                    // with value 0x0010 = 16.
                                    readValue = (lengthMask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (readPosition < end) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // Sizes after the first are signed differences.
                                    if (sampleIndex > 0) {
                                        // A signed difference is stored with a bias of 2^(7n-1) -
                                        // 1 for an n-byte varint. For example, one byte 0x85 has
                                        // value 5, minus 63 gives -58, so this lace is 58 bytes
                                        // smaller than the previous one.
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Each decoded size must fit in an Int before it is added to the
                                // previous lace size.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                }
                                var laceSize = readValue.toInt()
                                val laceSizes = extractor.blockSampleSizes
                                if (sampleIndex != 0) {
                                    laceSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = laceSize
                                totalSize += laceSize
                                sampleIndex++
                                headerSize = end
                            }
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing.
                        val laceBytes = contentSize - extractor.blockTrackNumberLength - 4
                        val laceCount = extractor.blockSampleCount
                        // Fixed-size lacing splits the payload evenly, after the 4 header bytes
                        // and the track number. For example, (1000 - 1 - 4) / 5 = 199 bytes per
                        // lace. Any remainder from the integer division is not assigned to a lace.
                        Arrays.fill(sizes, 0, laceCount, laceBytes / laceCount)
                    }
                }
                val header = scratch.data
                // The timecode is a signed 16-bit value relative to the cluster. header[0] keeps
                // its sign through toInt, so 0xFF 0xFE gives -2 before scaling.
                val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecodeUs = extractor.clusterTimecodeUs
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // A sample is flagged 1 when its track's type is 1. A SimpleBlock also gets 1 when
                // bit 0x80 of its flags byte is set. Otherwise the flag is 0.
                extractor.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            if (id == 163) {
                while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                    val sampleSize = extractor.writeSampleData(
                        input,
                        track,
                        extractor.blockSampleSizes[extractor.blockSampleIndex],
                        false
                    )
                    val blockTimeUs = extractor.blockTimeUs
                    extractor.commitSampleToOutput(
                        track,
                        extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        extractor.blockFlags,
                        sampleSize,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // Samples of a Block (161) are only written here, and their sizes are replaced with
            // the amounts that writeSampleData returned. Unlike a SimpleBlock, they are not
            // committed and blockState is not reset.
            while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                val sizes = extractor.blockSampleSizes
                val sampleIndex = extractor.blockSampleIndex
                sizes[sampleIndex] = extractor.writeSampleData(input, track, sizes[sampleIndex], true)
                extractor.blockSampleIndex++
            }
            return
        }
        // Every binary element ID not handled above throws, so only those IDs may be routed here.
        when (id) {
            // Only block additions arriving while samples are being written (state 2) are
            // considered. They are kept only for addition ID 4 on a V_VP9 track, and skipped
            // otherwise.
            165 -> if (extractor.blockState == 2) {
                val track = tracks.get(extractor.blockTrackNumber) as MatroskaTrack?
                val additionalData = extractor.blockAdditionalData
                if (extractor.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                    additionalData.reset(contentSize)
                    input.readFully(additionalData.data, 0, contentSize)
                    return
                }
                input.skipFully(contentSize)
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val currentTrack = extractor.currentTrack
                val addIdType = currentTrack.blockAddIdType
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val configBytes = ByteArray(contentSize)
                currentTrack.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, contentSize)
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                extractor.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize)
            }
            18402 -> {
                val keyId = ByteArray(contentSize)
                input.readFully(keyId, 0, contentSize)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = CryptoData(1, keyId, 0, 0)
            }
            21419 -> {
                if (contentSize < 0 || contentSize > 4) {
                    throw ParserException.createForMalformedContainer("Unexpected SeekID size: $contentSize", null)
                }
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                // A SeekID of up to 4 bytes is right-aligned in a zeroed 4-byte buffer. For
                // example, bytes 0x12 0x34 are read as 0x00001234.
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                extractor.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val codecPrivate = ByteArray(contentSize)
                extractor.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, contentSize)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val projectionData = ByteArray(contentSize)
                extractor.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, contentSize)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    @Throws(IOException::class)
    fun fromInputStream(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        val cache = this.target as TaskHelper
        // A missing content type is treated as JSON.
        val mimeType = contentType ?: "application/json"
        val extension: FileExtension
        val result: CompositionResult
        // The query is stripped before the suffix check. For example, "a.lottie?v=2" is handled as
        // a zip, and ".tgs" as gzip. Anything else is parsed as JSON.
        if (!mimeType.contains("application/zip") && !mimeType.contains("application/x-zip")
            && !mimeType.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                AnimationLogger.debug()
                extension = FileExtension.JSON
                // With a cache key, the stream is first written to a temporary file and parsed
                // from there. Without one, it is parsed directly and no cache key is passed on.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromJsonInputStreamSync(stream, null)
                }
            } else {
                AnimationLogger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimationLogger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                result = CompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        }
        // Promote the temporary cache file once parsing succeeded.
        if (cacheKey != null && result.value != null) {
            // Dropping ".temp" from the name makes the file the final cache entry. A failed rename
            // only logs a warning, and the parsed result is still returned. After a failed parse,
            // the file keeps its temporary name.
            val fileName = TaskHelper.filenameForUrl(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            AnimationLogger.debug()
            if (!renamed) {
                AnimationLogger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    fun getCacheValue(request: LoadRequest, cacheKey: CacheKey, size: PixelSize, scale: Scale): CacheValue? {
        val policy = request.memoryCachePolicy
        val precision = request.precision
        if (policy.readEnabled) {
            val memoryCache = (this.target as ImageLoaderImpl).memoryCache()
            val cached: CacheValue? = if (memoryCache != null) {
                synchronized(memoryCache.lock) {
                    val strongEntries = (memoryCache.strongCache.cache as LruMap).map as LinkedHashMap<Any?, Any?>
                    val strongEntry = strongEntries[cacheKey] as StrongEntry?
                    var found: CacheValue? = if (strongEntry != null) CacheValue(strongEntry.image, strongEntry.extras) else null
                    // The weak cache is consulted only on a strong-cache miss. Its entries are
                    // scanned until one whose reference is still alive is found.
                    if (found == null) {
                        val weakCache = memoryCache.weakCache
                        val weakEntries = (weakCache.entries as LinkedHashMap<Any?, Any?>)[cacheKey] as ArrayList<*>?
                        if (weakEntries != null) {
                            for (index in 0 until weakEntries.size) {
                                val entry = weakEntries[index] as WeakEntry
                                val image = entry.imageRef.get() as Image?
                                found = if (image != null) CacheValue(image, entry.extras) else null
                                if (found != null) {
                                    break
                                }
                            }
                            weakCache.cleanUpIfNecessary()
                        }
                    }
                    // Images that cannot be shared are taken out of the cache.
                    if (found != null && !found.image.isShareable()) {
                        // An image that is not shareable is removed from both the strong and the
                        // weak cache, so it is returned by one lookup only.
                        synchronized(memoryCache.lock) {
                            val lru = memoryCache.strongCache.cache as LruMap
                            val removed = (lru.map as LinkedHashMap<Any?, Any?>).remove(cacheKey)
                            if (removed != null) {
                                // The size total is reduced before entryRemoved runs, so the
                                // callback sees the updated size.
                                lru.size = lru.currentSize() - lru.safeSizeOf(cacheKey, removed)
                                lru.entryRemoved(cacheKey, removed, null)
                            }
                            (memoryCache.weakCache.entries as LinkedHashMap<Any?, Any?>).remove(cacheKey)
                        }
                    }
                    found
                }
            } else {
                null
            }
            if (cached != null) {
                val image = cached.image
                val bitmapImage = if (image is BitmapImage) image else null
                var isValid = true
                val configValid: Boolean
                if (bitmapImage == null) {
                    configValid = true
                } else {
                    val config = bitmapImage.bitmap.config
                    // A bitmap with no config is checked as ARGB_8888.
                    configValid = BitmapConfigs.isValidConfig(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (configValid) {
                    val sizeKey = cacheKey.extras["coil#size"] as String?
                    if (sizeKey != null) {
                        // A key that carries a size, which is added when transformations are
                        // present, must match the requested size string exactly.
                        if (sizeKey != size.toString()) {
                            isValid = false
                        }
                    } else {
                        val sampledExtra = cached.extras["coil#is_sampled"]
                        val isSampled = if (sampledExtra is Boolean) sampledExtra else null
                        // Size is only checked for sampled images, or when a specific size was
                        // requested with a precision other than INEXACT.
                        if ((isSampled ?: false) || size != PixelSize.ORIGINAL && precision != Precision.INEXACT) {
                            val width = image.width()
                            val height = image.height
                            val maxSize = if (image is BitmapImage) {
                                ImageExtensions.getExtra(request, RequestExtras.maxBitmapSize) as PixelSize
                            } else {
                                PixelSize.ORIGINAL
                            }
                            val requestWidth = size.width
                            // An undefined dimension counts as Int.MAX_VALUE. The requested size
                            // is also capped by the maximum bitmap size, and that cap applies only
                            // to bitmap images.
                            val requestWidthPx = if (requestWidth is PixelDimension) requestWidth.px else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            val dstWidth = Math.min(requestWidthPx, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                            val requestHeight = size.height
                            val requestHeightPx = if (requestHeight is PixelDimension) requestHeight.px else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val dstHeight = Math.min(requestHeightPx, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                            var multiplier = dstWidth.toDouble() / width
                            val heightMultiplier = dstHeight.toDouble() / height
                            // Scale falls back to FIT unless both target dimensions are defined.
                            val effectiveScale =
                                if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else Scale.FIT
                            val delta: Int
                            // Ordinal 0 keeps the larger ratio and ordinal 1 keeps the smaller.
                            // For example, a cached 200x100 image with a 100x100 target has ratios
                            // 0.5 and 1.0. Ordinal 0 gives delta 0. Ordinal 1 gives delta 100 with
                            // multiplier 0.5.
                            when (effectiveScale.ordinal) {
                                0 -> if (multiplier > heightMultiplier) {
                                    delta = Math.abs(dstWidth - width)
                                } else {
                                    delta = Math.abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                                1 -> if (multiplier < heightMultiplier) {
                                    delta = Math.abs(dstWidth - width)
                                } else {
                                    delta = Math.abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Differences of a single pixel are tolerated.
                            if (delta > 1) {
                                // With precision ordinal 0, the ratio must be exactly 1.0. With
                                // ordinal 1, a larger cached image (ratio ≤ 1.0) is accepted. Any
                                // other ordinal throws.
                                when (precision.ordinal) {
                                    0 -> if (multiplier != 1.0) {
                                        isValid = false
                                    }
                                    1 -> if (!(multiplier <= 1.0)) {
                                        isValid = false
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        }
                    }
                } else {
                    isValid = false
                }
                // A cached entry that fails validation gives null, the same as a miss.
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    fun resolvePattern(test: AbTestDefinition): AbTestPattern? {
        val cached = PatternCache.find(test)
        if (cached != null) {
            return cached
        }
        var selected: AbTestPattern? = null
        for (candidate in test.patterns()) {
            val pattern = candidate as AbTestPattern
            val patternId = pattern.getId()
            val context = (this.target as ContextHolder).context
            val testName = test.key()
            val tests = AbTestStore.tests
            // The store is loaded on first use, when it is still empty.
            if (tests.size == 0) {
                AbTestStore.load(context)
            }
            val abTest = tests.get(testName) as AbTestResponse.AbTest?
            var testcaseName: String? = null
            // An empty testcase name counts as no assignment.
            if (abTest != null && !TextUtils.isEmpty(abTest.testcaseName)) {
                testcaseName = abTest.testcaseName
            }
            if (patternId == testcaseName) {
                selected = pattern
                break
            }
        }
        var resolved = selected
        if (resolved == null) {
            resolved = test.defaultPattern()
        }
        // The default pattern is cached too, so a test with no matching assignment is not looked
        // up again.
        PatternCache.patterns.put(test.key(), resolved)
        return resolved
    }

    fun requestPopularSearch(consumer: ResponseConsumer) {
        val queryParams = RequestUtils.singleParam(QueryParam("count", "12"))
        val context = (this.target as SearchContextHolder).context
        val listener = CallbackAdapter(25, consumer)
        val url = ClientSupportUtils.buildPath(
            "wapi/",
            "master/popularSearch/v1/",
            ClientSupportUtils.newBuilder("https", "webservice.wedding.example"),
            "path(...)",
            "toString(...)"
        )
        val options = RequestOptions(29)
        // Retries are disabled for this request.
        options.retries = 0
        val config = RequestConfig()
        config.headers = ApiRequestsState.createParams().list
        // config.params is the same list, so the query and default parameters appended below reach
        // the config.
        val params = ApiRequestsState.createParams().list
        config.params = params
        config.paramsReady = false
        config.requiresAuth = false
        config.method = "GET"
        config.listener = listener
        config.options = options
        params.addAll(queryParams)
        params.addAll(CommonParams.defaults)
        config.method = "GET"
        // paramsReady is set only after all parameters have been added.
        config.paramsReady = true
        val client = ApiClient(context, config)
        RequestUtils.checkUrl(url)
        client.execute(url)
    }

    @Throws(ParserException::class)
    fun integerElement(id: Int, value: Long) {
        val extractor = this.target as MatroskaExtractor
        when (id) {
            240 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                // Only the first position inside a cue point is kept. Starting a new cue point
                // (183) resets both positions to -1.
                if (extractor.cueRelativePosition == -1L) {
                    extractor.cueRelativePosition = value
                }
            }
            241 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                if (extractor.cueClusterPosition == -1L) {
                    extractor.cueClusterPosition = value
                }
            }
            // Elements like this one are only checked against the single supported value and are
            // not stored.
            20529 -> if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                extractor.assertInTrackEntry(id)
                // The container's track type codes are mapped to different internal codes. Any
                // other code becomes -1.
                extractor.currentTrack.type = when (value.toInt()) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagDefault = value == 1L
            }
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = value.toInt()
            }
            179 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                extractor.cueTimeUs = extractor.scaleTimecodeToUs(value)
            }
            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = value.toInt()
            }
            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = value.toInt()
            }
            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
            238 -> extractor.blockAdditionalId = value.toInt()
            247 -> if (!extractor.sentSeekMap) {
                extractor.assertInCues(id)
                extractor.cueTrackNumber = value.toInt()
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
            }
            // Seek positions in the stream are relative to the Segment content, so the Segment
            // start is added to them.
            21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
            21432 -> {
                val stereoMode = value.toInt()
                extractor.assertInTrackEntry(id)
                // Only stereo modes 0, 1, 3 and 15 are mapped. Any other value leaves the default
                // of -1.
                when (stereoMode) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                extractor.assertInTrackEntry(id)
                val currentTrack = extractor.currentTrack
                currentTrack.hasColorInfo = true
                currentTrack.bitsPerChannel = value.toInt()
            }
            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = value
            }
            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> extractor.blockGroupDiscardPaddingNs = value
            30321 -> {
                extractor.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            // scaleTimecodeToUs uses this scale, so values scaled before this element arrives use
            // the previous scale.
            2807729 -> extractor.timecodeScale = value
            21945 -> {
                extractor.assertInTrackEntry(id)
                when (value.toInt()) {
                    // Range codes 1 and 2 are swapped when stored. Other values keep the default.
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.assertInTrackEntry(id)
                val colorTransfer = ColorInfoMapper.toColorTransfer(value.toInt())
                // The mapper returns -1 for unknown codes, which keeps the earlier value.
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                extractor.assertInTrackEntry(id)
                // hasColorInfo is set even when the color space code is unknown.
                extractor.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfoMapper.toColorSpace(value.toInt())
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    fun newCacheKey(request: LoadRequest, data: Any, options: LoadOptions, eventListener: ImageEventListener): CacheKey? {
        val policy = request.memoryCachePolicy
        val extras = request.memoryCacheKeyExtras
        if (policy != CachePolicy.DISABLED) {
            val keyers = (this.target as ImageLoaderImpl).components.keyers
            val count = keyers.size
            var index = 0
            var key: String? = null
            // Keyers are tried in registration order. The first one whose type matches the data
            // and that returns a non-null key wins.
            while (index < count) {
                val pair = keyers.get(index) as Pair<*, *>
                val keyer = pair.first as CacheKeyer
                if ((pair.second as KClass<*>).isInstance(data)) {
                    key = when (keyer.kind) {
                        0 -> {
                            val uri = data as ImageUri
                            // Resource URIs include the night-mode bits of uiMode, so day and
                            // night variants are cached apart. For example, 0x21 and 0x30 gives
                            // 0x20.
                            if (uri.scheme == "android.resource") {
                                val configuration = options.context.resources.configuration
                                "$uri:${configuration.uiMode and 0x30}"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ImageUri
                            val scheme = uri.scheme
                            // File keys apply only to file or scheme-less URIs with a path,
                            // outside android_asset, and only when the last-modified option is on.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else if (uri.scheme == "file" && ImageExtensions.pathSegments(uri).firstOrNull() == "android_asset"
                                || !(ImageExtensions.getOptionExtra(options, RequestExtras.addLastModifiedToFileCacheKey) as Boolean)
                            ) {
                                null
                            } else {
                                val filePath = ImageExtensions.filePath(uri)
                                if (filePath != null) {
                                    // Adding the modification time means an edited file gets a new
                                    // key.
                                    val lastModified = options.fileSystem.metadata(filePath.toPath()).lastModifiedAtMillis
                                    "$uri-$lastModified"
                                } else {
                                    null
                                }
                            }
                        }
                        else -> (data as ImageUri).data
                    }
                    if (key != null) {
                        break
                    }
                }
                index++
            }
            if (key == null) {
                return null
            }
            // With transformations, the requested size is added to the key. getCacheValue then
            // compares it against the requested size.
            if (!(ImageExtensions.getExtra(request, RequestExtras.transformations) as List<*>).isEmpty()) {
                val map = extras.toMutableMap()
                map["coil#size"] = options.size.toString()
                return CacheKey(key, map)
            }
            return CacheKey(key, extras)
        }
        return null
    }

    /**
     * This is the same error display as onError kind 9, but without the header reset.
     */
    fun showLoadError() {
        val fragment = this.target as AbstractFeedFragment
        fragment.loadingView.setVisibility(8)
        fragment.errorView.setVisibility(0)
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.refreshing = false
    }
}
