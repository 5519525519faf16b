package app.helpers

import android.view.View
import app.clip.ClipExtListener
import app.db2.ZexyDatabaseHelper
import app.home.loader.HistoryLoader
import app.ui2.ClientSliderItem
import app.ui2.LoadState
import app.ui2.SliderButtonClickListener
import app.ui2.SliderCallback
import app.util2.AppUtils
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ClientSelectEvent
import net.Zenrorex.sc.dto.def.hall.HallSearchEvent

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and
 * [target] holds the object it works on.
 */
class TaggedHandler : SliderCallback, ClipExtListener {
    /**
     * Each method casts target to the one type it expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(application: ZexyApplication) {
        this.kind = 3
        this.target = ZexyDatabaseHelper(application, 16)
    }

    /**
     * Kind 11 puts the history slider into its error state and wires its retry button.
     */
    fun onRefresh() {
        val view = ((this.target as androidx.lifecycle.MultiTypeLazyHolder).b as SearchClientTopActivity).historySlider
        view.applyLoadState(LoadState.FAILED)
        view.retryButton.setOnClickListener(SliderButtonClickListener(view, 1))
    }

    override fun onFinish() {
    }

    /** Kind 11: the history of the search top, shown in its slider. */
    fun onItemsLoaded(result: List<HistoryDto>) {
        val helper = this.target as androidx.lifecycle.MultiTypeLazyHolder
        // An empty history hides the slider rather than showing an empty list.
        if (result.isEmpty()) {
            (helper.b as SearchClientTopActivity).historySlider.visibility = View.GONE
            return
        }
        val activity = helper.b as SearchClientTopActivity
        // Only history entries with a complete client identity are shown
        val items = result
            .filter { it.clientCd != null && it.clientGyoshuCd != null && it.clientNm != null }
            .mapIndexed { position, it ->
                ClientSliderItem(
                    it.clientCd, it.clientGyoshuCd, it.clientNm, it.clientImageUrl, it.clientAccessStation,
                    it.clientAreaNm, true, it.isFairAvailable, false, position
                )
            }
            .toMutableList()
        activity.historySlider.setItems(items)
    }

    /** Kind 10: a long press on a clipped hall opens it with the clip slider as its lead. */
    override fun onItemLongClick(item: ClientSliderItem) {
        (this.target as SearchClientTopActivity).controller.openHall(item, "search_top_clip")
    }

    override fun onLoadMore() {
        (this.target as SearchClientTopActivity).loadContents()
    }

    override fun onCancel2() {
    }

    override fun onError(errorCode: Int) {
    }

    /** Kind 19: the browsing history reaches the home screen's loader. */
    override fun onResults(dtoArrayList: ArrayList<*>, returnCount: Int) {
        HistoryLoader.setHistory(this.target as HistoryLoader, dtoArrayList)
    }

    override fun onReload2() {
        val activity = this.target as SearchClientTopActivity
        TrackingHelper.track(activity.application, HallSearchEvent())
        AppUtils.startAreaSearch(activity, activity.selectedHan, null, null)
    }

    override fun onItemClick(item: ClientSliderItem) {
        val activity = this.target as SearchClientTopActivity
        TrackingHelper.track(activity.application, ClientSelectEvent())
        activity.controller.openHall(item, null)
    }
}
