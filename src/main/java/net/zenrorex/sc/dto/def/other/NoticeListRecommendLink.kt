/*
 * Sets up a page-style tracking event for the recommended display of the notice list. NAME fills
 * pageName, channel and the prefixed prop1.
 */
package net.Zenrorex.sc.dto.def.other

import app.param.base.TrackLinkInfo

/**
 * お知らせ一覧 - おすすめ表示
 */
class NoticeListRecommendLink(personalizedRecomKbnId: String) : TrackLinkInfo() {
    companion object {
        private const val ID = 30361
        private const val NAME = "お知らせ一覧 - おすすめ表示"
    }

    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
        // The constructor argument is passed through to eVar48 unchanged.
        eVar48 = personalizedRecomKbnId
    }
}
