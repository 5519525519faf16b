/*
 * Serves as a ViewPager2 page-change callback whose behaviour is chosen by kind, with target cast
 * to the matching type on each event. Kind 1 fans all three callbacks out to a list of listeners.
 * Kind 3 records in onPageScrollStateChanged whether the user is dragging, and onPageSelected
 * reads that flag to decide whether to select a calendar item on the new page. onPageSelected also
 * tracks FAQ tab selections, banner impressions and, for other kinds, moves a dots indicator.
 * queryCurrentHan looks up the current record through a content provider for the banner logs.
 */
package app.listener

import android.app.Application
import android.database.Cursor
import app.action.ActionRouter
import app.banner.BannerAdapter
import app.cluster.ClusterManager
import app.common.MiscUtils
import app.db2.ZexyDatabaseHelper
import app.dalnofen.DalnoFenManager
import app.hall.banner.HallBannerItem
import app.hall.clienttop.emitInteger
import app.imageconfig.ListUtils2
import calendar.PrefsHolder
import kotlinx.coroutines.launch
import app.home.ui.HomeAdapter
import analytics.BannerImpression as BannerImpressionLog
import app.faq.FaqCategory
import net.Zenrorex.activity.hall.ClientFAQActivity
import net.Zenrorex.activity.hall.ClientRalneZoActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallFaqCategoryTab
import net.Zenrorex.ui.DotsIndicatorView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as ViewPagerListener
import banner.ImageBanner as DeliveryBanner
import banner.PreparationGuideBanner as GuideBanner
import banner.OnlineFairBanner as OnlineBanner
import banner.ExpensesSimulatorBanner as SimulatorBanner
import java.util.ArrayList
import androidx.lifecycle.viewModelScope
import net.Zenrorex.dto.hall.CalendarItem
import java.util.ConcurrentModificationException

/**
 * 　ViewPager/DotsIndicatorView イベントリスナ。
 */
class ViewEventDispatcher : ViewPagerListener {

    /**
     * kind decides what target is: 0 ClientPlanLoader, 1 a list of listeners, 2 ClientFAQActivity,
     * 3 ClientRalneZoActivity, 4 BunchedBannerCarousel. Any other value means DotsIndicatorView,
     * used only in onItemClick.
     */
    val target: Any
    val kind: Int

    /** 対象（ViewPagerListener） */
    constructor() {
        // Starts as a fan-out dispatcher over an empty list with room for three listeners.
        kind = 1

        this.target = ArrayList<ViewPagerListener>(3)
    }


    /**
     * コンストラクタ。
     *
     */
    constructor(kind: Int, target: Any) : super() {
        // The target must be of the type the kind's branches cast to; a mismatch only shows up as
        // a ClassCastException when an event arrives.
        this.kind = kind
        this.target = target
    }


    /**
     * スクロールの状態が変わった場合に呼びだされる。
     *
     * @param state 新しい状態
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Kinds other than 1 and 3 ignore scroll state changes.
        when(kind){
            1 -> {
                try {
                    for(x in target as ArrayList<ViewPagerListener>){
                        x.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            3 -> {
                val me = target as ClientRalneZoActivity

                // ViewPager2 reports 1 for dragging and 0 for idle; settling (2) leaves the flag
                // as it is, so a drag stays recorded until the pager comes to rest.
                if (state == 1) {
                    me.hasPendingLoad = true
                } else if (state == 0) {
                    me.hasPendingLoad = false
                }
            }
        }
    }


    /**
     * ページのスクロール中に呼びだされる。
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the fan-out kind reacts to scroll offsets.
        when(kind){
            1 -> {
                try {
                    for(x in target as ArrayList<ViewPagerListener>){
                        x.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }


    /**
     * ページが選択された場合に呼びだされる。
     *
     * @param position 選択されたページ位置
     */
    override fun onPageSelected(position: Int) {
        when(kind){
            1 -> {
                try {
                    for(x in target as ArrayList<ViewPagerListener>){
                        x.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            2 -> {
                val me = target as ClientFAQActivity

                // The check runs before the flag is cleared, so the first selection after
                // initialization is not tracked and every later one is.
                if(!me.initialized) {
                    // position indexes the key order of faqCategoryMap, so tab order must match
                    // the map's iteration order.
                    val labels = ListUtils2.toList(me.viewModel.faqCategoryMap.keys)

                    TrackingHelper.track(me.application, HallFaqCategoryTab(me.viewModel.clientDto.clientCd, me.viewModel.clientDto.hanCd,
                            me.viewModel.weddingClientInfo, FaqCategory.fromKey(labels[position] as String), EncryptionHallPreference(me, 1).currentHanCd))
                }

                if(me.initialized) {
                    me.initialized = false
                }

                me.appBarLayout.setExpanded(true)

                val viewModel = me.viewModel

                // Runs in viewModelScope, so the emission is cancelled if the view model is
                // cleared first.
                viewModel.viewModelScope.launch { viewModel.emitInteger(position, 0) }

            }

            3 -> { // スワイプの挙動によるロード判定
                val me = target as ClientRalneZoActivity

                if (me.isFirstVisit == false) {
                    DalnoFenManager.recordDalnoFen(me.application, PvLogTransmittedDataDto(me.clientDto.clientCd, me.clientDto.gyoshuCd,
                            DalnoFenManager.getHanCd(me.applicationContext), ClusterManager.getClusterCd(true), 331))
                }

                // Either flag suppresses this one selection: both are cleared and nothing else
                // happens.
                if (me.networkErrorShown == true || me.tabsReady) {
                    me.networkErrorShown = false
                    me.tabsReady = false
                    return
                }

                // The first selection re-selects the stored item at the stored position instead of
                // choosing a day on the new page.
                if (me.isFirstVisit) {
                    me.isFirstVisit = false
                    me.selectCalendarItem(me.selectedCalendarItem!!, me.selectedPosition)
                } else {
                    // Moving forward (to a position greater than selectedPosition) and moving back
                    // pick days differently, and both act only while a drag is recorded.
                    if (position > me.selectedPosition) {
                        if (me.hasPendingLoad) {
                            val tmpItem = me.selectedCalendarItem!!
                            val pageList = me.itemList[position] as List<CalendarItem>
                            val checkDate = me.endDate!!
                            // Keeps the same weekday if isInRange passes, its hold date is not
                            // after endDate and it has fairs; otherwise takes the first day from
                            // index 0 with fairs, e.g. fair counts 0, 0, 3 give index 2. The page
                            // must have at least one day with fairs, or the loop runs past the
                            // list.
                            val index = if (PrefsHolder.isInRange(tmpItem, pageList, true) && checkDate >= pageList[tmpItem.dayOfWeek].holdDate && pageList[tmpItem.dayOfWeek].fairCount > 0) {
                                tmpItem.dayOfWeek
                            } else { // 見つからなければ先頭から探した開催がある曜日
                                var found = 0
                                while (pageList[found].fairCount <= 0) {
                                    found++
                                }
                                found
                            }

                            // The pager's current item, not the callback's position, is passed as
                            // the selected position.
                            var position = me.calendarPager.currentItem

                            me.selectCalendarItem(pageList[index], position)
                        }
                    } else {
                        if (me.hasPendingLoad) {
                            val tmpItem = me.selectedCalendarItem!!
                            val pageList = me.itemList[position] as List<CalendarItem>
                            val checkDate = me.startDate!!

                            // Mirror of the forward case: checks against startDate, and the
                            // fallback searches down from index 6, e.g. fair counts ending 2, 0, 0
                            // give index 4.
                            val index = if (PrefsHolder.isInRange(tmpItem, pageList, false) && checkDate <= pageList[tmpItem.dayOfWeek].holdDate && pageList[tmpItem.dayOfWeek].fairCount > 0) {
                                tmpItem.dayOfWeek
                            } else { // 見つからなければ末尾（6）から探した開催がある曜日
                                var found = 6
                                while (pageList[found].fairCount <= 0) {
                                    found--
                                }
                                found
                            }

                            var position = me.calendarPager.currentItem

                            me.selectCalendarItem(pageList[index], position)
                        }
                    }
                }
            }

            4 -> { // バナー表示のトラッキング
                val event = target as BunchedBannerCarousel

                // Carousels whose adapter is not a BannerAdapter are not tracked.
                val adapter = event.pager.adapter as? BannerAdapter ?: return

                event.onSelectListener?.let { listener ->
                    val banner = adapter.currentList[position]
                    // The listener must be an ActionRouter targeting a HomeAdapter, which records
                    // the selected position before the log is sent.
                    val home   = (listener as ActionRouter).target as HomeAdapter

                    home.bannerPosition = position

                    val application = home.context.applicationContext as Application
                    // Each of the four banner types has its own impression label; any other banner
                    // type throws.
                    val log = when (banner.banner) {
                        is GuideBanner -> BannerImpressionLog(queryCurrentHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u7d50\u5a5a\u5f0f\u6e96\u5099\u306f\u3058\u3081\u3066\u30ac\u30a4\u30c9")
                        is OnlineBanner -> BannerImpressionLog(queryCurrentHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u30aa\u30f3\u30e9\u30a4\u30f3\u76f8\u8ac7\u53ef\u80fd\u306a\u5f0f\u5834\u7279\u96c6")
                        is SimulatorBanner -> BannerImpressionLog(queryCurrentHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u304a\u91d1\u30b7\u30df\u30e5\u30ec\u30fc\u30bf\u30fc\u8a18\u4e8b")
                        is DeliveryBanner -> BannerImpressionLog(queryCurrentHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u304a\u5c4a\u3051\u30bc\u30af\u30b7\u30a3")
                        else -> throw NoWhenBranchMatchedException()
                    }
                    TrackingHelper.track(application, log)
                }
            }

            else ->
                (target as DotsIndicatorView).setCurrentPage(position)
        }
    }


    /**
     * 現在の版コードに対応する版情報を取得する。版コードが空の場合は null を返す。
     */
    private fun queryCurrentHan(application: Application): HanDto? {
        val contentResolver = application.contentResolver
        // An empty code returns null without a query. A non-empty code with no matching row
        // returns the empty HanDto created below. With several rows the last one wins.
        val hanCd = EncryptionHallPreference(application, 1).currentHanCd
        var dto: HanDto? = null
        if (!MiscUtils.isEmpty(hanCd)) {
            dto = HanDto()
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(ZexyContentProvider.HAN_URI, ZexyDatabaseHelper.HAN_COLUMNS, "han_cd=?", arrayOf(hanCd), null)
                while (cursor!!.moveToNext()) {
                    dto = ZexyDatabaseHelper.toHanDto(cursor)
                }
            } catch (e: Throwable) {
                // The cursor is closed on both the failing and the normal path, and the original
                // error is rethrown.
                cursor?.close()
                throw e
            }
            cursor?.close()
        }
        return dto
    }


    /**
     * スクロール時は何もしない。
     */
    private fun ignoreScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
