package net.Zenrorex.dto.hall.weddingClientTop

/**
 * ＋αのポイントカセット（合算）データクラス
 */
data class ReportPlusPoint (
    val mainCatch: String,
    val reportPlusPointItems: List<ReportPlusPointItem>,
)
