/*
 * Describes one tap link as a TrackLinkInfo whose id, linkName and track flag are all set in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.TrackLinkInfo

/**
 * 式場検索TOPでの式場タイプ診断バナータップ */
internal class HallSearchTopLinkBanner : TrackLinkInfo() {

    companion object {
        private const val ID = 35738
        private const val NAME = "式場検索TOP - 式場タイプ診断バナータップ"
    }

    /**
     * The companion constants are compile-time consts, so init can read them even though init
     * comes after them.
     */
    init {
        id = ID
        linkName = NAME
        isTrackLink = true
    }
}
