/*
 * Same shape as HallListSearchHistoryModalClose but with its own ID and NAME; init copies both
 * into the TrackLinkInfo fields and sets isTrackLink to true.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

class HallListSearchHistoryModalCloseTap : TrackLinkInfo() {
    companion object {
        private const val ID = 30305;
        private const val NAME = "01.結婚式場:式場一覧 - 検索履歴モーダル - 閉じるタップ"
    }

    init {
        this.id = ID
        this.prop1 = "zexy:android:$NAME"
        this.linkName = NAME
        this.isTrackLink = true
    }
}
