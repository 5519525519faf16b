/*
 * Routes callbacks from several unrelated sources to the one object held in target, and each
 * callback casts target to the type it expects: a QR reader activity, a debug button screen, a
 * money feed fragment, a search updater or a top feed fragment. A handler must therefore be built
 * with the target that matches the callbacks it will receive, since a mismatched or null target
 * makes the cast throw. The two banner callbacks share ApiClient.lastTapTime, so a tap on one also
 * blocks the other for the next 500 ms.
 */
package app.dispatch4

import android.os.SystemClock
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.feed.FeedAdapterCallback

import app.util2.AppUtils

import app.article.SimulatorBannerFlags

import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import app.launch2.WebViewLauncher

import app.api.ApiClient

import app.search2.ArticleSearchUpdater

import gyoshu.GyoshuType

import io.repro.android.Repro

import kotlinx.coroutines.launch

import net.Zenrorex.R
import net.Zenrorex.activity.feed.QRReaderActivity
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.debug.CommonButtonTemplate
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.ui.ObservableHorizontalScrollView

import app.clip.ClipActionListener

import app.param.pack.CommonParamSetter as ParamSetter

import request.BannerCloseEvent
import request.BannerTapEvent

import widget.IClipCallBack

import zexy.domain.clip.ClipErrorException

import app.ui2.ScrollListener

/**
 * Public and mutable, so the object every callback casts to can be set or replaced after
 * construction.
 */
class ResponseHandler(@JvmField var target: Any?)
    : ClipActionListener, FeedAdapterCallback, ScrollListener, IClipCallBack {

    /**
     * Leaves target null, so any callback made before target is assigned throws at its cast.
     */
    constructor() : this(null)

    /** The service a repository holds in this handler (its target). */
    val service: Any?
        get() = target

    /**
     * After a clip completes, shows a confirmation toast, opens the client screen through one of
     * two launchers, then records the QR read and two Repro events.
     */
    override fun onFinish() {
        val activity = target as QRReaderActivity
        // A paused activity gets no toast, no launch and no tracking.
        if (activity.wasPaused) {
            return
        }
        Toast.makeText(
            activity.applicationContext,
            R.string.toast_register_clip_completion, Toast.LENGTH_LONG
        ).show()
        // When scanning, the launcher takes the raw gyoshu code; otherwise the code is first
        // resolved to a GyoshuType for ScreenLauncher.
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
            val gyoshuValue = GyoshuType.requireByCode(gyoshuCode)
            val clientCode = activity.client.clientHeader.clientCd
            ScreenLauncher(
                activity,
                gyoshuValue,
                clientCode
            ).createLaunch().start()
        }
        QRReaderActivity.trackQrRead(activity)
        Repro.track("QRコード読み取り_完了")
        Repro.track("ハコ_会場_クリック")
    }

    /**
     * Follows the same path as onFinish, but shows an error chosen by e.errorCode instead of the
     * completion toast, and sends only the first Repro event.
     */
    override fun onFailure(e: ClipErrorException) {
        val activity = target as QRReaderActivity
        if (activity.wasPaused) {
            return
        }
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
            val gyoshuValue = GyoshuType.requireByCode(gyoshuCode)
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

    /**
     * Debug feedback only: a short toast for each clip state change.
     */
    override fun onTurnedOn() {
        Toast.makeText((target as CommonButtonTemplate).applicationContext, "onClip", Toast.LENGTH_SHORT).show()
    }

    override fun onTurnedOff() {
        Toast.makeText((target as CommonButtonTemplate).applicationContext, "unClip", Toast.LENGTH_SHORT).show()
    }

    override fun onItemSelected(dto: FeedAdapterDto) {
        val fragment = target as FeedMoneyCommonFragment
        val now = SystemClock.uptimeMillis()
        // Debounce: with lastTapTime 10000, a tap at 10400 is dropped, while one at 10600 goes
        // through and becomes the new lastTapTime.
        if (now - ApiClient.lastTapTime < 500) return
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

    /**
     * Closes the money diagnosis banner: records the close, saves the dismissal, then takes both
     * banner items out of the feed.
     */
    override fun onReload() {
        val fragment = target as FeedMoneyCommonFragment
        val now = SystemClock.uptimeMillis()
        if (now - ApiClient.lastTapTime < 500) return
        ApiClient.lastTapTime = now
        TrackingHelper.track(
            fragment.requireActivity().application,
            BannerCloseEvent(47017, "お金・常識フィード_お金診断バナー閉じるアイコン押下", paramSetter = ParamSetter.CustomerStatusParamSetter)
        )

        // Runs in the view's lifecycle scope, so the save is cancelled if the view is destroyed
        // first; a null articleStore throws inside the coroutine.
        fragment.viewLifecycleOwner.lifecycleScope.launch { SimulatorBannerFlags(fragment.articleStore!!).setForMoneyCommon() }

        // Nulling each item after removal makes a second call skip it.
        fragment.moneyAdapterDto?.let { dto ->
            fragment.feedAdapter?.remove(dto)
            fragment.moneyAdapterDto = null
        }
        fragment.secondAdapterDto?.let { dto ->
            fragment.feedAdapter?.remove(dto)
            fragment.secondAdapterDto = null
        }
    }

    /**
     * Cancel, failure and success all mark loading done before applying; only onSuccess replaces
     * diagnosticResults, so the other two apply whatever results were already stored.
     */
    fun onCancel() {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.applyDiagnosticSearch()
    }

    fun onFailure() {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.applyDiagnosticSearch()
    }

    fun onSuccess(result: FeedDiagnosticArticleDisplayRuleListResult) {
        val updater = target as ArticleSearchUpdater
        updater.isLoaded = true
        updater.diagnosticResults = result
        updater.applyDiagnosticSearch()
    }

    /**
     * Passes the scrolled view to the fragment's impression tracker, if there is one.
     */
    override fun onScrolled(v: ObservableHorizontalScrollView) {
        val fragment = target as FeedTopFragment
        fragment.impressionTracker?.track(v)
    }
}
