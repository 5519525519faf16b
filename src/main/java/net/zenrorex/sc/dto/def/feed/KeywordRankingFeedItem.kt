/*
 * Fills a TrackLinkInfo for showing popular search keywords at the feed search entrance, with a
 * fixed ID and name and hanCd in prop4.
 */
package net.Zenrorex.sc.dto.def.feed

import app.search.PopularSearchKeyword
import app.param.base.TrackLinkInfo

class KeywordRankingFeedItem(list: List<PopularSearchKeyword>, hanCd: String): TrackLinkInfo() {
    private var keywordList: String

    companion object {
        private const val ID = 35644
        private const val NAME = "記事フィード-フィード検索入口_人気検索KWD表示"
    }

    init {
        val keywords: MutableList<String> = ArrayList()
        list.map {
            keywords.add(it.keyword)
        }
        // list1 gets the keywords in list order joined by commas, so "a" and "b" give "a,b".
        keywordList = keywords.joinToString(",")
        id = ID
        prop1 = "zexy:android:$NAME"
        list1 = keywordList
        prop4 = hanCd
        linkName = NAME
    }
}
