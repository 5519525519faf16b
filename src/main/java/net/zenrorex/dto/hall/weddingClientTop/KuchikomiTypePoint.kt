package net.Zenrorex.dto.hall.weddingClientTop

/**
 * [口コミ詳細 画面] 口コミ一覧：ヘッダ除いて一覧の中の各口コミの項目ごと点数DTO
 */
data class KuchikomiTypePoint(
    val valueTypeNameResId: Int,
    val point: String,
)
