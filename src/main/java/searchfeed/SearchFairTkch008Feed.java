/*
 * Marks a tap on an article's fair search link for free tastings as track-link event 38206, prop2
 * D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - フェア検索リンク（無料試食）
 */
public class SearchFairTkch008Feed extends TrackLinkInfo {
    public SearchFairTkch008Feed() {
        id = 38206;
        linkName = "記事 - フェア検索リンク（無料試食）";
        prop1 = "zexy:android:記事 - フェア検索リンク（無料試食）";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
