/*
 * One review-list section: its item list and an indicator-display flag.
 */
package net.Zenrorex.dto.hall.weddingClientTop

/**
 * [口コミ詳細 画面] 口コミ一覧：ヘッダー除いて一覧のセクション
 */
data class KuchikomiShimidashiSection(
    val hasIndicator: Boolean, //インジケータの制御
    val itemList: List<KuchikomiShimidashiItem>,
) {
    companion object
}
