package app.clicks

import app.clicks2.ClipListAdapter
import app.hall.ui.TodofukenAreaAdapter
import app.util2.ClickThrottle
import net.Zenrorex.activity.hall.ResortAreaConditionActivity
import net.Zenrorex.activity.hall.fragment.AreaConditionDialogFragment
import net.Zenrorex.activity.hall.fragment.ConditionSelectionCallback
import net.Zenrorex.activity.other.FenbeVioActivity
import app.fenbevio.FenbeVioAnswer
import schedule.ScheduleListener
import java.util.ArrayList

/*
 * The screens and adapters ClickDispatcher acts on, under the names it reads them by: each one is
 * the member the class holds, nothing more.
 */

internal fun TodofukenAreaAdapter.getSelectedAreas() = checkedAreas
internal val ResortAreaConditionActivity.areaListView get() = areaList
internal var AreaConditionDialogFragment.areaDialog
    get() = dialog
    set(value) {
        dialog = value
    }
internal fun ConditionSelectionCallback.onAreasChecked(areas: ArrayList<*>) = applySelection(areas)
internal var FenbeVioActivity.phase: Int
    get() = selectedOption
    set(value) {
        selectedOption = value
    }
internal fun ClickThrottle.check(): Boolean = tryAcquire()
internal val ClipListAdapter.hostFragment get() = parentFragment
internal fun ScheduleListener.onDataUpdated(data: FenbeVioAnswer?) = setOnboardingData(data)
