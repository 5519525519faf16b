package search2

import app.api.ApiConfig
import app.player.events.MultiRoleHolder
import java.io.Serializable
import java.net.URL
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal

class SearchHistoryState {

    /**
     * Loosely typed because the two constructors store unrelated types in the same fields.
     */
    var target: Any?

    val repository: Any?

    val content: Serializable?

    constructor(target: SearchHistoryModal?, dataStore: MultiRoleHolder) {
        this.target = target
        this.repository = ApiConfig(dataStore)
        // Starts as an empty ArrayList, which satisfies the Serializable type.
        this.content = ArrayList<Any?>()
    }

    constructor(publisher: URL?, endpoint: Any?, eventPublisher: String?) {
        this.target = publisher
        this.repository = endpoint
        this.content = eventPublisher
    }
}
