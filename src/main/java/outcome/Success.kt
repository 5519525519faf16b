package outcome

/** A load that gave its value (null when there was nothing to show). */
data class Success(val value: Any?) : LoadResult
