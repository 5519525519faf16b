/*
 * Fills every TrackLinkInfo field in init. Of these, only prop4 varies: it takes hanNm as given.
 * The other values are fixed.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

/**
 * 個社基本情報 - おすすめスライダーのトラッキングリンク
 */
class HallBasicInfoRecommendSlider(
    hanNm: String
) : TrackLinkInfo() {
    init {
        id = ID
        // prop1 embeds the same constant used as linkName, so renaming RECOMMEND_CLIENT_SLIDER
        // changes both.
        prop1 = "zexy:android:$RECOMMEND_CLIENT_SLIDER"
        prop3 = "wedding"
        prop4 = hanNm
        linkName = RECOMMEND_CLIENT_SLIDER
        isTrackLink = true
    }

    companion object {
        const val ID = 30382
        const val RECOMMEND_CLIENT_SLIDER = "個社基本情報 - おすすめスライダー"
    }
}
