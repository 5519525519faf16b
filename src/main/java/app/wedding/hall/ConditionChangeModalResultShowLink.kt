/*
 * Builds a tracked-link record for the condition-change modal's show-results tap, carrying a count
 * in prop65.
 */
package app.wedding.hall

import app.param.base.TrackLinkInfo

internal class ConditionChangeModalResultShowLink(propValue: Int?) : TrackLinkInfo() {

    init {
        // A null count is sent as "-1", so 12 becomes "12" and null becomes "-1"; prop65 is never
        // left unset.
        prop65 = (propValue ?: DEFAULT_COUNT).toString()
        id = ID
        prop1 = "zexy:android:$NAME"
        linkName = NAME
        isTrackLink = true
    }

    companion object {
        private const val DEFAULT_COUNT = -1
        private const val ID = 30346
        private const val NAME = "01.結婚式場:ブライダルフェア一覧 - 条件変更モーダル - 結果を表示タップ"
    }
}
