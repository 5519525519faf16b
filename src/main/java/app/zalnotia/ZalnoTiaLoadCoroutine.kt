/*
 * On first run only, this bumps the stored read count when the path starts with /s/article/, an
 * alphanumeric id and a slash, such as /s/article/abc123/.
 */
package app.zalnotia

import app.state.StateViewModel

internal suspend fun loadZalnoTiaIfNeeded(
    isFirstRun: Boolean,
    state: StateViewModel,
    pathOrNull: String?
) {
    if (isFirstRun) {
        if (pathOrNull != null && Regex("^/s/article/[0-9A-Za-z]+/").containsMatchIn(pathOrNull)) {
            state.state.incrementReadCount()
        }
    }
}
