package checklist

/**
 * Told when the list of checked conditions a screen shows has changed.
 */
interface ChecklistCallback {
    fun onChecklistUpdated()
}
