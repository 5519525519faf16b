/*
 * Fills a TrackLinkInfo for a tapped popular keyword at the feed search entrance; the public name
 * ends with the keyword and feeds prop1 and linkName.
 */
package net.Zenrorex.sc.dto.def.feed

import app.param.base.TrackLinkInfo

class KeywordTapFeedItem(keyword: String, hanCd: String): TrackLinkInfo() {
    var name: String

    companion object {
        private const val ID = 35646
    }

    init {
        name = "記事フィード-フィード検索入口_人気検索KWDタップ_$keyword"
        id = ID
        prop1 = "zexy:android:$name"
        prop4 = hanCd
        linkName = name
        isTrackLink = true
    }
}
