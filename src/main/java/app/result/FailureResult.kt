package app.result

/** A fetch that failed with the request's error code. */
data class FailureResult(val code: Int)
