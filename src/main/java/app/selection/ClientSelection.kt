package app.selection

/**
 * Told of a failure of the client selection it was handed to.
 */
interface ClientSelection {
    fun onError(error: Throwable)
}
