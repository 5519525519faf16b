/*
 * Builds a link-tracking record flagged as a track link, whose id, linkName and prop1 come from
 * the companion constants.
 */
package app.wedding.hall

import app.param.base.TrackLinkInfo

class BridalFairClearLink : TrackLinkInfo() {

    companion object {
        private const val ID = 30347
        private const val NAME = "01.結婚式場:ブライダルフェア一覧 - 条件変更モーダル - クリアタップ"
    }

    init {
        id = ID
        prop1 = "zexy:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }
}
