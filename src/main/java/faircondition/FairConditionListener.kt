package faircondition

/**
 * Host of the fair condition modal: told when the modal is closed without a search, and when the
 * chosen conditions were saved and the search should run with them.
 */
interface FairConditionListener {
    fun onDismissCanceled(gyoshuCd: String)

    fun onConditionDecided(gyoshuCd: String)
}
