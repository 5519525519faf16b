/*
 * Page-tracking record whose page name, channel and prop1 all derive from NAME, with hanNm stored
 * unchanged in prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

class HallSearchHistory(hanNm: String) : TrackLinkInfo() {
    init {
        id = ID
        pageName = NAME
        channel = NAME
        prop1 = "zexy:android:$NAME"
        prop4 = hanNm
    }

    companion object {
        private const val ID = 30303
        private const val NAME = "01.結婚式場:式場一覧 - 検索履歴モーダル"
    }
}
