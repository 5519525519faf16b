/*
 * Marks a tap on an article's fair search link for consultations as track-link event 38207, prop2
 * D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - フェア検索リンク（相談会）
 */
public class SearchFairTkch010Feed extends TrackLinkInfo {
    public SearchFairTkch010Feed() {
        id = 38207;
        linkName = "記事 - フェア検索リンク（相談会）";
        prop1 = "zexy:android:記事 - フェア検索リンク（相談会）";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
