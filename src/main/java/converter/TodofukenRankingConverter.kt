package converter

import app.wedding.ranking.WeddingTodofukenRanking
import app.wedding.ranking.WeddingTodofukenRankingClient
import area.Todofuken
import client.ClientInfo
import clienttag.ClientTag
import net.Zenrorex.data.datasource.remote.api.search.entity.SearchTodofukenRankingResults

/**
 * Turns the prefecture ranking response into the ranking of the searched prefectures: halls in
 * the server's order, ranked from 1. Null when the response holds no ranked prefecture.
 */
class TodofukenRankingConverter(
    private val response: SearchTodofukenRankingResults?,
    private val searchedTodofukenList: List<Todofuken>,
) {
    fun convert(): WeddingTodofukenRanking? {
        val ranking = response?.clientUURanking ?: return null
        val code = ranking.todofukenCd
        val name = ranking.todofukenNm
        if (code.isNullOrEmpty() || name.isNullOrEmpty()) return null
        val clients = ArrayList<WeddingTodofukenRankingClient>()
        ranking.clientList.orEmpty().filter { it.clientCd != null }.forEachIndexed { index, client ->
            val hall = client.hallInfo
            val tags = hall?.melrozaTagList.orEmpty().mapNotNull { tag -> tag.melrozaTagNm?.let { ClientTag(it) } }
            val info = ClientInfo(
                client.clientCd, hall?.mainImageUrl ?: "", client.clientNm ?: "", hall?.areaNm,
                ClientInfo.Location(hall?.todofukenNm), tags,
                // The ranking response carries no clip state, so the row starts unclipped.
                ClientInfo.Bookmark(ClientInfo.State(false)),
            )
            clients.add(WeddingTodofukenRankingClient(index + 1, info))
        }
        return WeddingTodofukenRanking(Todofuken(code, name), ranking.todofukenEnm ?: "", clients, searchedTodofukenList)
    }
}
