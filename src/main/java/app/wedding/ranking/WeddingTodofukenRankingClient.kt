/*
 * Pairs a client with its ranking position, rejecting ranks below one.
 */
package app.wedding.ranking

import client.ClientInfo

data class WeddingTodofukenRankingClient(
    val rank: Int,
    val clientInfo: ClientInfo,
) {
    init {
        require(rank >= 1)
    }
}
