package event

/**
 * A value a LiveData hands to its observer once: a second observer, or the same one after a
 * configuration change, does not handle it again.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The value, or null when it has been handled already. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The value, whether handled or not. */
    fun peekContent(): T = content
}
