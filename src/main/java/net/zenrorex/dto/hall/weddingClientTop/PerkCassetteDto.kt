package net.Zenrorex.dto.hall.weddingClientTop

/**
 * 特典（カセット合算）データクラス
 */
data class PerkCassetteDto(
    // リボン画像
    val ribbonImgResId : Int,
    // 特典内容
    val naiyo : String,
    // 適用期間
    val tekiyoPeriod : String?,
    // 備考
    val remarks : String?,
)
