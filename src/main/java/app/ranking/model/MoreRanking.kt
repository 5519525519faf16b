package app.ranking.model

import app.tracking.ClipCallback2

/**
 * ランキングをもっとみる用のデータクラス
 */
data class MoreRanking(val rankingPageUrl: String) : ClipCallback2()
