package app.ranking.model

import app.tracking.ClipCallback2

/**
 * 式場ランキング用のデータクラス
 *
 * @property mainImageUrl メイン画像のURL
 * @property rankingIconImage ランキングのアイコン画像
 * @property clientCD 式場CD
 * @property clientNm 式場名
 * @property areaAndStation 住所とアクセス情報が含まれる文言
 * @property melrozaTag きめてタグ
 * @property hasFair フェアがある式場か
 */
data class RankingClient(
    val rankingIconImage: Int?,
    @JvmField
    val clientCD: String,
    val mainImageUrl: String,
    @JvmField
    val clientNm: String,
    val areaAndStation: String,
    val melrozaTag: String?,
    val hasFair: Boolean,
) : ClipCallback2()
