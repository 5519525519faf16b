/*
 * Track-link record for tapping an entry in the venue list's search-history modal, with every
 * field set in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

// 式場一覧 検索履歴モーダルの履歴タップ
class HallSearchHistoryTrackTab : TrackLinkInfo() {
    companion object {
        private const val ID = 30304
        private const val NAME = "01.結婚式場:式場一覧 - 検索履歴モーダル - 検索履歴タップ"
    }

    init {
        this.id = ID
        // prop1 adds a fixed platform prefix to NAME, while linkName carries NAME alone.
        this.prop1 = "zexy:android:$NAME"
        this.linkName = NAME
        this.isTrackLink = true
    }
}
