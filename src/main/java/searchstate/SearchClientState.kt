package searchstate

import kotlinx.coroutines.Job

/**
 * The hall list's melroza tag master: the list screen (owner), the tags once loaded (clients) and
 * the job loading them.
 */
class SearchClientState {
    var owner: Any? = null
    var clients: List<Any?>? = null
    var job: Job? = null
}
