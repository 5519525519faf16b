package app.api

/**
 * A request source handed to a screen's view model: the kind of requests it makes and the holder
 * (context provider or data store) they go through.
 */
class ApiConfig(@JvmField val kind: Int, @JvmField val source: Any?) {
    constructor(source: Any?) : this(0, source)
}
