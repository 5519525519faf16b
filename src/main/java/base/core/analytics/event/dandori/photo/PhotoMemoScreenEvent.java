/*
 * Builds the page-view record of the memo editing screen: id 30413, with the screen name as page
 * name and channel, and prefixed with "zexy:android:" in prop1.
 */
package base.core.analytics.event.dandori.photo;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ詳細 - メモ編集 page view.
 */
public class PhotoMemoScreenEvent extends TrackLinkInfo {
    private static final int ID = 30413;
    private static final String NAME = "ダンドリ詳細 - メモ編集";

    public PhotoMemoScreenEvent() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
