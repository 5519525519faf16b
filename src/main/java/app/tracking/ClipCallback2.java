/*
 * Tracking record for a link tap on the tag article list: id 35703, with the name used as the link
 * name and, after the app prefix, as prop1.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * タグ記事一覧 - おすすめ押下
 */
public class ClipCallback2 extends TrackLinkInfo {
    private static final int ID = 35703;
    private static final String NAME = "タグ記事一覧 - おすすめ押下";

    public ClipCallback2() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
