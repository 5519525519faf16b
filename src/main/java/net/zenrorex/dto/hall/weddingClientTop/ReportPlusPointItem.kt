package net.Zenrorex.dto.hall.weddingClientTop

/**
 * ＋αのポイントカセット データクラス
 */
data class ReportPlusPointItem(
    // ポイントキャプション
    val pointCaption: String,
    // ＋αのポイントカセット 内部カセットのリスト
    val reportPlusPointSubItems: List<ReportPlusPointSubItem>,
    // セパレーター表示フラグ
    val isDrawSeparator: Boolean,
)
