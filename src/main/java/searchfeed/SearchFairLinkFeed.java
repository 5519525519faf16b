/*
 * Marks a tap on an article's fair search link as track-link event 38203, with prop2 D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - フェア検索リンク
 */
public class SearchFairLinkFeed extends TrackLinkInfo {
    public SearchFairLinkFeed() {
        id = 38203;
        linkName = "記事 - フェア検索リンク";
        prop1 = "zexy:android:記事 - フェア検索リンク";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
