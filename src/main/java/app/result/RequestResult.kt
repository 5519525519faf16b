package app.result

/**
 * The outcome of one push SDK request: FAILED and SERVER_ERROR are retried, INVALID_REQUEST is not.
 */
enum class RequestResult {
    SUCCESS, FAILED, INVALID_REQUEST, SERVER_ERROR
}
