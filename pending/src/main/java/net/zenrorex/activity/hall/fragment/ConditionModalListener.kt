package net.Zenrorex.activity.hall.fragment

/**
 * Host of the hall condition modal: opens the area condition dialog.
 */
interface ConditionModalListener {
    fun showAreaCondition()
}
