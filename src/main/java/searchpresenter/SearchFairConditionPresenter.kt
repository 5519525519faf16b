package searchpresenter

import android.os.Handler
import app.area.AreaCodeLoader
import app.area.data.AreaRepository
import app.delegate.ServiceHolder
import app.helpers.TaggedHandler
import app.search.FairCountRequester
import app.search.SearchConditionMaster
import app.search.SearchFairConditionCallback
import app.system.ContextHelper
import condition.FilterLists
import condition.FilterState
import faircondition.ConditionRow
import faircondition.FairContentsRow
import faircondition.FairTypeRow
import faircondition.HallTypeRow
import net.Zenrorex.activity.hall.StringBooleanPair
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import util.toFairContentsGyoshuCd
import util.toFairTypeGyoshuCd
import util.toHallTypeGyoshuCd

/**
 * The fair condition modal's choices: taps toggle rows, every change recounts the fairs that
 * match (the posted [runnable]), "clear" unchecks all, and the result button saves the choices as
 * "code-category" flags for the gyoshu and hands the search to the host.
 */
class SearchFairConditionPresenter {
    var view: SearchFairConditionModal? = null
    lateinit var state: FilterState
    lateinit var filterLists: FilterLists
    var handler: Handler? = null
    var runnable: Runnable? = null

    var fairContentsRows = ArrayList<FairContentsRow>()
    var fairTypeRows = ArrayList<FairTypeRow>()
    var hallTypeRows = ArrayList<HallTypeRow>()

    /** The count last received, null while a count runs. */
    var lastResult: Any? = null

    /** The rows, as the fair count reads them. */
    val fairTkchItems: ArrayList<FairContentsRow> get() = fairContentsRows
    val fairTypeItems: ArrayList<FairTypeRow> get() = fairTypeRows
    val hallTkchItems: ArrayList<HallTypeRow> get() = hallTypeRows

    /** The condition masters the count matches chosen codes against. */
    val conditionMaster: SearchConditionMaster
        get() = SearchConditionMaster(filterLists.fairContents, filterLists.fairTypes, filterLists.hallTypes)

    /** What the fair count is built from. */
    val requester: FairCountRequester by lazy {
        val context = view!!.requireContext().applicationContext
        FairCountRequester(
            TaggedHandler(0, state.fairTkchSource.dao),
            state.gyoshuCd,
            AreaRepository(context, 0),
            ContextHelper(context, 7),
            AreaCodeLoader(context, false),
            ServiceHolder(state.clientTkchSource.dao),
            state.ninzuSettings,
            SearchFairConditionCallback(context),
        )
    }

    fun onFairContentsClicked(row: ConditionRow) = toggle(row)

    fun onFairTypeClicked(row: ConditionRow) = toggle(row)

    fun onHallTypeClicked(row: Any) = toggle(row as ConditionRow)

    fun onClearButtonClicked() {
        (fairContentsRows + fairTypeRows + hallTypeRows).forEach { it.setChecked(false) }
        refresh()
    }

    /** Saves the choices for the gyoshu, tells the host and closes. */
    fun onResultButtonClicked() {
        val modal = view ?: return
        val gyoshuCd = state.gyoshuCd
        val preferences = state.preferencesHolder.preferences
        val flags = ArrayList<StringBooleanPair>()
        fairContentsRows.mapTo(flags) { StringBooleanPair(it.code + "-" + gyoshuCd.toFairContentsGyoshuCd(), it.isChecked) }
        fairTypeRows.mapTo(flags) { StringBooleanPair(it.code + "-" + gyoshuCd.toFairTypeGyoshuCd(), it.isChecked) }
        hallTypeRows.mapTo(flags) { StringBooleanPair(it.code + "-" + gyoshuCd.toHallTypeGyoshuCd(), it.isChecked) }
        preferences.currentGyoshu = gyoshuCd.toHallTypeGyoshuCd()
        preferences.fairConditions = flags
        preferences.save()
        modal.listener?.onConditionDecided(gyoshuCd)
        modal.dismiss()
    }

    private fun toggle(row: ConditionRow) {
        row.setChecked(!row.isChecked)
        refresh()
    }

    /** Shows the rows again and recounts. */
    private fun refresh() {
        view?.updateConditions(fairContentsRows, fairTypeRows, hallTypeRows)
        val task = runnable ?: return
        handler?.removeCallbacks(task)
        handler?.post(task)
    }
}
