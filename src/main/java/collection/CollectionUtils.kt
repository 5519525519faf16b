package collection

/**
 * Null-safe checks on collections.
 */
object CollectionUtils {
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = isNullOrEmpty(collection)

    /** Keeps the iteration order of the source. */
    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = LinkedHashSet<T>().apply { addAll(items) }
}
