package outcome

/** A load that failed with the error. */
data class Failure(val error: Throwable) : LoadResult
