/*
 * Builds a tracked-link record for the tap that closes the condition-change modal, identified by
 * ID 30348 and the NAME constant.
 */
package app.wedding.hall

import app.param.base.TrackLinkInfo

internal class ConditionChangeModalCloseTapLink : TrackLinkInfo() {

    init {
        id = ID
        // prop1 is the fixed platform prefix followed by NAME, so it changes whenever NAME
        // changes.
        prop1 = "zexy:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }

    companion object {
        private const val ID = 30348
        private const val NAME = "01.結婚式場:ブライダルフェア一覧 - 条件変更モーダル - 閉じるタップ"
    }
}
