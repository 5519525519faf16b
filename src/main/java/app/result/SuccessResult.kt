package app.result

/** A fetch that brought its value. */
data class SuccessResult(val value: Any?)
