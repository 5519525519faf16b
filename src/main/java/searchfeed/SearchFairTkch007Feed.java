/*
 * Marks a tap on an article's fair search link for mock ceremonies as track-link event 38205,
 * prop2 D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - フェア検索リンク（模擬挙式）
 */
public class SearchFairTkch007Feed extends TrackLinkInfo {
    public SearchFairTkch007Feed() {
        id = 38205;
        linkName = "記事 - フェア検索リンク（模擬挙式）";
        prop1 = "zexy:android:記事 - フェア検索リンク（模擬挙式）";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
