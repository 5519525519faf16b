/*
 * Routes one view click to one of many screen-specific actions, chosen by an integer kind that is
 * fixed when the listener is built. Each instance holds that kind and an untyped target, and
 * onClick casts the target to the type that kind expects. Each branch then closes a screen,
 * reloads content, toggles edit mode, or copies state from the target into a launcher builder and
 * starts it. Builders are filled field by field, then build() is called, followed by start(), or
 * by startWith(...) when the result should go back to a registered result launcher. A few branches
 * send a TrackingHelper event before they navigate or dismiss.
 */
package app.action

import android.view.View
import app.abtest.ABTestItem
import app.feed.callback.ClickHandler
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.feed.FeedTopAdapter2
import feed.FwSearchAdapter
import gyoshu.GyoshuType
import app.launch2.AreaConditionIntentBuilder
import app.launch2.ClientKuchikomiListLauncher
import app.launch2.FairClientLauncher
import app.launch2.GuideArticleLauncher as FeelingAreaLauncher
import app.launch2.UnprocessedFeelingLauncher as FeelingConditionLauncher
import app.launch2.MultiTargetLaunch as FeelingPrefectureLauncher
import app.launch2.GuideHanLauncher
import app.launch2.HistoryTabLauncher
import app.launch2.ClientScreenLauncher
import app.launch2.MultiTargetLaunch
import androidx.fragment.app.setFragmentResult
import app.store.StoreDbHelper
import app.util2.AppUtils
import com.google.android.material.datepicker.MaterialDatePicker
import net.Zenrorex.activity.feed.QRReaderActivity
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity
import net.Zenrorex.activity.hall.AreaConditionActivity
import net.Zenrorex.activity.hall.ClientRalneZoActivity
import net.Zenrorex.activity.hall.ClientKuchikomiPhotoDetailActivity
import net.Zenrorex.activity.hall.ClientPhotoFairDetailActivity
import net.Zenrorex.activity.hall.ClientPlanListActivity
import net.Zenrorex.activity.hall.CommonPhotoViewerActivity
import net.Zenrorex.activity.hall.ContentSelectFairDetailActivity
import net.Zenrorex.activity.hall.HanConditionActivity
import net.Zenrorex.activity.hall.KuchikomiSort
import net.Zenrorex.activity.hall.ResortAreaConditionActivity
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity
import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity
import net.Zenrorex.activity.hall.SearchFairResortAreaActivity
import net.Zenrorex.activity.hall.SearchFairTodofukenActivity
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment
import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal
import net.Zenrorex.activity.hall.ui.weddingClientTop.ReportPlusPointLayout
import net.Zenrorex.activity.history.fragment.HistoryArticleFragment
import net.Zenrorex.activity.history.fragment.HistoryClientListFragment
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.debug.DebugABTestActivity
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.AllHistoryButtonLink
import net.Zenrorex.sc.dto.def.hall.HallListSearchHistoryModalCloseTap
import net.Zenrorex.sc.dto.def.hall.PriceExampleReviewListPage

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * The clicked view is never read, so the action depends only on kind and target; the same
     * listener gives the same result whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        // The target must be the type cast in the matching branch, or the cast throws
        // ClassCastException. Any kind without its own branch, such as 4 or 7, falls to the else
        // branch and is treated as MemberRegisterWebviewActivity.
        when (kind) {
            0 -> (target as QRReaderActivity).finish()
            1 -> {
                val layout = target as ReportPlusPointLayout
                // The main catch callback runs only when AppUtils.isClickEnabled() returns true,
                // and only if a callback is set, so a click can do nothing at all.
                if (AppUtils.isClickEnabled()) {
                    layout.mainCatchClickListener?.invoke()
                }
            }
            2 -> {
                val actionListener = (target as FwSearchAdapter).actionListener
                // With no action listener attached, the click is silently dropped; otherwise the
                // listener's fragment reloads with the keyword it already holds.
                if (actionListener != null) {
                    val fragment = actionListener.fragment
                    fragment.loadPage(fragment.keyword)
                }
            }
            3 -> (target as FeedTopAdapter2).clickListener?.onReload()
            5 -> {
                val fragment = target as ArticleFwSearchResultFragment
                // The error layout is hidden and the loading view shown before the reload starts,
                // so the retry switches the screen straight from error to loading.
                fragment.errorLayout.visibility = View.GONE
                fragment.loadingView.visibility = View.VISIBLE
                fragment.loadPage(fragment.keyword)
            }
            6 -> {
                val activity = (target as FeedFwSearchFragment).requireActivity()
                val launcher = HistoryTabLauncher(activity, 0)
                // The fromFeedSearch flag is set before build(), so the history tab that opens
                // knows it came from feed search.
                launcher.fromFeedSearch = true
                launcher.build().start()
            }
            8 -> {
                val activity = target as GuideTaskCheckListActivity
                val hanCd = activity.selectedFilter
                // The selected filter is passed as hanCd with mode 5, and the screen is started
                // through filterResultLauncher so its result comes back to this activity.
                ClientScreenLauncher(activity, hanCd, 5).build().startWith(activity.filterResultLauncher as ActivityResultLauncher<Intent>)
            }
            9 -> {
                val fragment = target as HistoryArticleFragment
                // The toggle runs only while the fragment has a view; otherwise the click does
                // nothing. After edit mode flips, the adapter is refreshed so the rows redraw in
                // the new mode.
                if (fragment.view != null) {
                    fragment.changeEditMode(!fragment.editing)
                    fragment.adapter?.refresh()
                }
            }
            10 -> {
                val fragment = target as HistoryClientListFragment
                // Same toggle as kind 9, applied to the client history list.
                if (fragment.view != null) {
                    fragment.changeEditMode(!fragment.editing)
                    fragment.adapter?.refresh()
                }
            }
            11 -> (target as HomeJewelryFragment).reload()
            12 -> {
                val activity = target as AreaConditionActivity
                // Mode 1 guide launcher, filled from the activity's han and condition.
                val builder = GuideHanLauncher(activity, 1)
                builder.han = activity.han
                builder.condition = activity.condition
                val list = activity.selectedTkchList
                // A null or empty selection is never set on the builder, which then keeps its own
                // value for selectedTkchList.
                if (list != null && !list.isEmpty()) {
                    builder.selectedTkchList = list
                }
                builder.build().start()
            }
            13 -> (target as ClientKuchikomiPhotoDetailActivity).finishDetail()
            14 -> (target as ClientPhotoFairDetailActivity).finish()
            15 -> {
                // This target is a ClickHandler, and the activity is read from its own target
                // field, two levels down.
                val activity = (target as ClickHandler).target as ClientPlanListActivity
                val application = activity.application
                // The price example review page event is tracked with the client's hanCd before
                // the review list opens.
                val hanCdParam = TrackingHelper.getHanCdParam(activity.clientDto.hanCd)
                TrackingHelper.track(application, PriceExampleReviewListPage(hanCdParam))
                val gyoshuType = GyoshuType.fromCode(activity.clientDto.gyoshuCd)
                val launcher = ClientKuchikomiListLauncher(activity, gyoshuType, activity.clientDto.clientCd)
                // The review list opens filtered to charge examples and sorted by wedding date.
                // Client name and hanCd are copied only when they are non-null.
                launcher.filterChargeExample = true
                val clientName = activity.clientDto.clientName
                if (clientName != null) {
                    launcher.clientName = clientName
                }
                val hanCd = activity.clientDto.hanCd
                if (hanCd != null) {
                    launcher.hanCd = hanCd
                }
                launcher.sortType = KuchikomiSort.WEDDING_DATE
                launcher.build().start()
            }
            16 -> (target as CommonPhotoViewerActivity).finish()
            17 -> (target as ContentSelectFairDetailActivity).closeDetail()
            18 -> {
                val activity = target as HanConditionActivity
                val han = activity.han
                // A null han makes the click do nothing.
                if (han != null) {
                    val hanCd = han.hanCd
                    // Any hanCd other than RESORT opens area selection in mode 0 through
                    // areaLauncher. A null hanCd takes the resort path instead.
                    if (hanCd != null && "RESORT" != hanCd) {
                        val launcher = AreaConditionIntentBuilder(activity, han, 0)
                        launcher.condition = activity.condition
                        val list = activity.selectedTkchList
                        if (list != null && !list.isEmpty()) {
                            launcher.selectedTkchList = list
                        }
                        launcher.build().startWith(activity.areaLauncher)
                    } else {
                        // This overwrites the activity's han in place: a null hanCd becomes RESORT
                        // before mode 1 starts through resortAreaLauncher.
                        han.hanCd = "RESORT"
                        val launcher = AreaConditionIntentBuilder(activity, han, 1)
                        launcher.condition = activity.condition
                        val list = activity.selectedTkchList
                        if (list != null && !list.isEmpty()) {
                            launcher.selectedTkchList = list
                        }
                        launcher.build().startWith(activity.resortAreaLauncher)
                    }
                }
            }
            19 -> {
                val activity = target as ResortAreaConditionActivity
                // Same builder setup as kind 12, driven from the resort area screen.
                val builder = GuideHanLauncher(activity, 1)
                builder.han = activity.han
                builder.condition = activity.condition
                val list = activity.selectedTkchList
                if (list != null && !list.isEmpty()) {
                    builder.selectedTkchList = list
                }
                builder.build().start()
            }
            20 -> {
                val activity = target as SearchClientListFeelingActivity
                // The feeling word and han go to the constructor, and the area list is set before
                // build().
                val launcher = FeelingAreaLauncher(activity, activity.feelingWord, activity.han)
                launcher.areaList = activity.areaList
                launcher.build().start()
            }
            21 -> {
                val activity = target as SearchClientTodofukenFeelingActivity
                // Condition mode opens the condition launcher; otherwise MultiTargetLaunch,
                // imported here under the FeelingPrefectureLauncher alias. Both launchers get the
                // same feeling word and condition.
                if (activity.isConditionMode) {
                    val launcher = FeelingConditionLauncher(activity, activity.feelingWord)
                    launcher.condition = activity.condition
                    launcher.build().start()
                } else {
                    val launcher = FeelingPrefectureLauncher(activity, activity.feelingWord)
                    launcher.condition = activity.condition
                    launcher.build().start()
                }
            }
            22 -> {
                val activity = target as SearchFairResortAreaActivity
                // Kinds 22 and 23 differ only in the activity type. Both copy han and condition
                // into FairClientLauncher.
                val launcher = FairClientLauncher(activity)
                launcher.han = activity.han
                launcher.condition = activity.condition
                launcher.build().start()
            }
            23 -> {
                val activity = target as SearchFairTodofukenActivity
                val launcher = FairClientLauncher(activity)
                launcher.han = activity.han
                launcher.condition = activity.condition
                launcher.build().start()
            }
            24 -> {
                val fragment = target as ClientBasicHistoryFragment
                // The history button event is tracked with the fragment's page name before the
                // history tab opens in mode 0. requireActivity throws if the fragment is detached.
                val application = fragment.requireActivity().application
                TrackingHelper.track(application, AllHistoryButtonLink(fragment.pageName))
                val activity = fragment.requireActivity()
                HistoryTabLauncher(activity, 0).build().start()
            }
            25 -> {
                val fragment = target as ClientRalneZoFragment
                // The reworked fragment loads its own fair list; the retry shows its progress and asks again.
                fragment.progressBar?.visibility = View.VISIBLE
                // The progress bar is optional and skipped when null, but the load is always
                // requested.
                fragment.loadRalneZo()
            }
            26 -> {
                val modal = target as ClusterSwitchModal
                // The result is posted under CLOSE_MODAL_REQUEST_KEY with an empty Bundle before
                // the modal is dismissed. A listener registered for that key is told about the
                // close; the empty bundle carries no data.
                modal.setFragmentResult("CLOSE_MODAL_REQUEST_KEY", Bundle())
                modal.dismiss()
            }
            27 -> {
                val modal = target as SearchHistoryModal
                val listener = modal.activity
                // When the modal has no activity, tracking is skipped but the modal is still
                // dismissed. When it does, the activity is cast to SearchClientListActivity to
                // reach its application.
                if (listener != null) {
                    TrackingHelper.track((listener as SearchClientListActivity).application, HallListSearchHistoryModalCloseTap())
                }
                modal.dismiss()
            }
            else -> (target as MemberRegisterWebviewActivity).finish()
        }
    }
}
