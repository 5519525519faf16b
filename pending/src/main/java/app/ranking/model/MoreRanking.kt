package app.ranking.model

/**
 * ランキングをもっとみる用のデータクラス
 */
data class MoreRanking(val rankingPageUrl: String) : ClipCallback2()
