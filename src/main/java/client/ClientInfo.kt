package client

import clienttag.ClientTag

/** One hall of the prefecture ranking as the home ranking row shows it. */
data class ClientInfo(
    val code: String,
    val imageUrl: String,
    val name: String,
    val areaName: String?,
    val location: Location,
    val tags: List<ClientTag>,
    val bookmark: Bookmark,
) {
    /** The prefecture the hall lies in. */
    data class Location(val name: String?)

    data class Bookmark(val state: State)

    data class State(val isOn: Boolean)
}
