/*
 * Builds a tracked-link record for closing the condition-change modal by swipe, identified by ID
 * 30349 and NAME.
 */
package app.wedding.hall

import app.param.base.TrackLinkInfo

internal class ConditionChangeModalSwipeCloseLink : TrackLinkInfo() {

    init {
        id = ID
        prop1 = "zexy:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }

    companion object {
        private const val ID = 30349
        private const val NAME = "01.結婚式場:ブライダルフェア一覧 - 条件変更モーダル - スワイプで閉じる"
    }
}
