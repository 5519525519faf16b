package app.imageconfig

/**
 * The empty list the image options and adapters start from.
 */
object EmptyList : List<Nothing> by emptyList() {

    @JvmField
    val EMPTY: List<Nothing> = emptyList()

    val instance: EmptyList
        get() = this
}
