package app.imageconfig

/** The list itself, or null when it holds no element. */
fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }
