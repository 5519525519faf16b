/*
 * Extension properties and functions that give fragments, activities and one adapter a shared set
 * of names, each forwarding to one member of its receiver. They hold no state of their own and
 * need no order of calls; each getter reads its member again at every access.
 */
package app.action

import android.view.View
import app.ralnezo.HistoryListAdapter
import feed.FwSearchAdapter
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment
import net.Zenrorex.activity.hall.AreaConditionActivity
import net.Zenrorex.activity.hall.ClientKuchikomiPhotoDetailActivity
import net.Zenrorex.activity.hall.ContentSelectFairDetailActivity
import net.Zenrorex.activity.hall.HanConditionActivity
import net.Zenrorex.activity.hall.ResortAreaConditionActivity
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity
import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity
import net.Zenrorex.activity.hall.SearchFairResortAreaActivity
import net.Zenrorex.activity.hall.SearchFairTodofukenActivity
import net.Zenrorex.activity.history.fragment.HistoryArticleFragment
import net.Zenrorex.activity.history.fragment.HistoryClientListFragment
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment

/*
 * The screens ClickDispatcher acts on, under the names it reads them by: each one is the member the
 * screen holds, nothing more.
 */

internal val ArticleFwSearchResultFragment.errorLayout: View get() = emptyLayout!!

// History tabs: the edit mode toggle and the list redraw
internal fun HistoryArticleFragment.changeEditMode(editing: Boolean) = setEditing(editing)
/**
 * The two history tabs set edit mode through differently named members, setEditing and
 * setEditMode; the flag passes through unchanged to either.
 */
internal fun HistoryClientListFragment.changeEditMode(editing: Boolean) = setEditMode(editing)
internal val HistoryClientListFragment.editing: Boolean get() = editMode
/**
 * notifyDataSetChanged redraws every row of the adapter, not only the rows that changed.
 */
internal fun HistoryListAdapter.refresh() = notifyDataSetChanged()

internal fun HomeJewelryFragment.reload() = loadContent()
internal fun ClientKuchikomiPhotoDetailActivity.finishDetail() = finish()
internal fun ContentSelectFairDetailActivity.closeDetail() = showCloseConfirm()

// Area pickers: "condition" is the first-area-check flag each one was opened with
internal val AreaConditionActivity.condition: Boolean get() = showSelectedArea
/**
 * Unlike AreaConditionActivity above, which reads showSelectedArea, these pickers read their own
 * first-area-check field.
 */
internal val ResortAreaConditionActivity.condition: Boolean get() = firstAreaCheck
internal val HanConditionActivity.condition: Boolean get() = firstAreaCheck
/**
 * The first result launcher is the area one and the second is the resort area one.
 */
internal val HanConditionActivity.areaLauncher get() = firstResultLauncher
internal val HanConditionActivity.resortAreaLauncher get() = secondResultLauncher
internal val SearchFairResortAreaActivity.condition: Boolean get() = isFirstAreaCheck
internal val SearchFairTodofukenActivity.condition: Boolean get() = isFirstAreaCheck
internal val SearchClientTodofukenFeelingActivity.condition: Boolean get() = isFirstAreaCheck
/**
 * isConditionMode is launchUnprocessedFeeling under another name.
 */
internal val SearchClientTodofukenFeelingActivity.isConditionMode: Boolean get() = launchUnprocessedFeeling
/**
 * Both getters throw NullPointerException through !! while the screen's DTO is still null.
 */
internal val SearchClientListFeelingActivity.feelingWord get() = feelingTranDto!!
internal val SearchClientListFeelingActivity.han get() = hanDto!!
