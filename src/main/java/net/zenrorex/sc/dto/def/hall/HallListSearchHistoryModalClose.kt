/*
 * Defines a tracked link event that takes no inputs; init fills the TrackLinkInfo fields from ID
 * and NAME and marks the event as a link.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

class HallListSearchHistoryModalClose : TrackLinkInfo() {
    companion object {
        private const val ID = 30306;
        private const val NAME = "01.結婚式場:式場一覧 - 検索履歴モーダル - スワイプで閉じる"
    }

    init {
        this.id = ID
        this.prop1 = "zexy:android:$NAME"
        this.linkName = NAME
        this.isTrackLink = true
    }
}
