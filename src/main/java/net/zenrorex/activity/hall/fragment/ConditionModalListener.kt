package net.Zenrorex.activity.hall.fragment

/**
 * Host of the hall condition and history modals: opens the area condition dialog.
 */
interface ConditionModalListener : SearchFilterMarker {
    fun showAreaCondition()
}
