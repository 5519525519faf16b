package app.wedding.ranking

import area.Todofuken2

//------[ Domain data classes ]----------------------------------------------------------------------------------------------------------

data class WeddingTodofukenRanking(
    val todofuken: Todofuken2,
    val todofukenRomanName: String,
    val clientRankingList: ArrayList<WeddingTodofukenRankingClient>,
    val searchedTodofukenList: List<Todofuken2>,
)
