package app.result

/**
 * The outcome of a screen's request: Success or ErrorState.
 */
interface Result
