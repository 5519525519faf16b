/*
 * Marks a tap on an article's fair search link for tastings as track-link event 38204, prop2
 * D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - フェア検索リンク（試食）
 */
public class SearchFairTkch004Feed extends TrackLinkInfo {
    public SearchFairTkch004Feed() {
        id = 38204;
        linkName = "記事 - フェア検索リンク（試食）";
        prop1 = "zexy:android:記事 - フェア検索リンク（試食）";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
