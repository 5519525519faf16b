/*
 * Fills a TrackLinkInfo for a tapped popular keyword on the search result, adding "_" plus the
 * keyword to prop1 and linkName and setting isTrackLink.
 */
package net.Zenrorex.sc.dto.def.feed

import app.param.base.TrackLinkInfo

class FwSearchResultTagFeedItem(keyword: String, hanCd: String): TrackLinkInfo() {

    companion object {
        private const val ID = 35647
        private const val NAME = "記事フィード-FW検索結果_人気検索KWDタップ"
    }

    init {
        id = ID
        prop1 = "zexy:android:${NAME}_$keyword"
        prop4 = hanCd
        linkName = "${NAME}_$keyword"
        isTrackLink = true
    }
}
