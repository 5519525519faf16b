package app.provider

/**
 * What the host of a routed link opens: the reservation history, the hall search, the resort
 * search, or nothing (NOT_MATCH). [byHost] finds the type of a host.
 */
enum class UriMatchType(val host: String?) {
    RESERVE_HISTORY("reserve_history"),
    CLIENT_SEARCH("client_search"),
    RESORT_SEARCH("resort_search"),
    NOT_MATCH(null);

    companion object {
        @JvmField
        val byHost: Map<String?, UriMatchType> = values().filter { it.host != null }.associateBy { it.host }
    }
}
