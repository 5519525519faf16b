package app.wedding.ranking

import area.Todofuken

//------[ Domain data classes ]----------------------------------------------------------------------------------------------------------

data class WeddingTodofukenRanking(
    val todofuken: Todofuken,
    val todofukenRomanName: String,
    val clientRankingList: ArrayList<WeddingTodofukenRankingClient>,
    val searchedTodofukenList: List<Todofuken>,
)
