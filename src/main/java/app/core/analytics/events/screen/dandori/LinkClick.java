/*
 * Fills the link-tracking fields, id 30410, of a tap on a related site link in the planning task
 * detail; prop1 is the only prop set.
 */
package app.core.analytics.events.screen.dandori;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ詳細 - 関連サイトリンクタップ
 */
public class LinkClick extends TrackLinkInfo {
    private static final int ID = 30410;
    private static final String NAME = "ダンドリ詳細 - 関連サイトリンクタップ";

    public LinkClick() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
