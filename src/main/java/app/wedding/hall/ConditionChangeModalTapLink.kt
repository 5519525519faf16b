/*
 * Builds a tracked-link record for the tap that opens the condition-change modal, using ID 30345
 * and NAME.
 */
package app.wedding.hall

import app.param.base.TrackLinkInfo

internal class ConditionChangeModalTapLink : TrackLinkInfo() {

    init {
        id = ID
        prop1 = "zexy:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }

    companion object {
        private const val ID = 30345
        private const val NAME = "01.結婚式場:ブライダルフェア一覧 - 条件変更モーダルタップ"
    }
}
