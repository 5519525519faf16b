package collection

/**
 * Null-safe list checks.
 */
object ListUtils {
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = isEmpty(list)
}
