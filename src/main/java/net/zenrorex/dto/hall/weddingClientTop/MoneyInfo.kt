package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.R

/**
 * [口コミ詳細 画面] 口コミ一覧：ヘッダ除いて一覧の中の口コミの「２人の予算など」DTO
 */
data class MoneyInfo(
    val titleResId: Int,
    val value: String,
) {
    // タイトルは常に固定の文字列リソース
    constructor(value: String) : this(R.string.kuchikomi_shimidashi_money_info_title, value)
}
