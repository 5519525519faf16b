package app.imageconfig

/**
 * Collection conversions used by the hall top and its adapters.
 */
object ListUtils2 {

    @JvmStatic
    fun <T> filterIsInstance(type: Class<T>, items: Iterable<*>): List<T> =
        items.filter { type.isInstance(it) }.map { type.cast(it) }

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
