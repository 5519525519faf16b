package paging

/**
 * Counts the hall searches a clip or history strip still waits for before it is drawn.
 */
class LoadCounter(
    val owner: Any,
    val requestQueue: Any,
    val kind: Int,
    val flag: Boolean = false,
) {
    var pendingCount = 0

    /** One search has answered; true when it was the last one awaited. */
    fun countDown(): Boolean {
        pendingCount--
        return pendingCount <= 0
    }
}
