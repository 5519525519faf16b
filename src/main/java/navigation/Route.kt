package navigation

/**
 * A screen transition ready to start.
 */
fun interface Route {
    fun start()
}
