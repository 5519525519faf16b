package app.ranking.model

import app.resource.StringResource

/**
 * 式場ランキング（都道府県別）カルーセル用のデータクラス
 *
 * @property itemList カルーセルに表示するリスト
 * @property title 都道府県名
 * @property todofukenRomanName 都道府県ローマ字名
 * @property isAutoSelectedTodofuken 都道府県を自動選択されたか
 */
data class TodofukenRankingSlider(
    val itemList: ArrayList<*>,
    val title: StringResource,
    @JvmField
    val todofukenRomanName: String,
    @JvmField
    val isAutoSelectedTodofuken: Boolean,
) {
    init {
        // An empty itemList throws IllegalArgumentException, so callers must drop prefectures with
        // no ranking items before building a slider.
        require(itemList.isNotEmpty())
    }
}
