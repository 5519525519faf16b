/*
 * Marks a tap on an article's hall search link as track-link event 38202, with prop2 D=pageName.
 */
package searchfeed;

import app.param.base.TrackLinkInfo;

/**
 * 記事 - 式場検索リンク
 */
public class SearchClientLinkFeed extends TrackLinkInfo {
    public SearchClientLinkFeed() {
        id = 38202;
        linkName = "記事 - 式場検索リンク";
        prop1 = "zexy:android:記事 - 式場検索リンク";
        prop2 = "D=pageName";
        isTrackLink = true;
    }
}
