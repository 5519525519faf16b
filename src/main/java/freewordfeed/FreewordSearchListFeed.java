package freewordfeed;

import pagefeed.PageViewFeed;

/**
 * フリーワード検索結果一覧, reported by the web page with its events, region, industry and keyword.
 */
public class FreewordSearchListFeed extends PageViewFeed {
    public FreewordSearchListFeed(String events, String hanCd, String gyoshuCd, String keyword) {
        super(38220);
        setPage("フリーワード検索結果一覧", hanCd, null, null, null, null);
        this.events = events;
        prop8 = gyoshuCd;
        prop9 = keyword;
        eVar10 = keyword;
    }
}
