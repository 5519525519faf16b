package net.Zenrorex.activity.other

/**
 * State shared by the "other" screens.
 */
object ActivityHelper {
    /** Set when the screens opened with BASE_IMMEDIATELY_FINISH should close on their next resume. */
    @JvmField
    var finishRequested = false
}
