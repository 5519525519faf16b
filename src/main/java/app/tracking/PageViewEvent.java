/*
 * Tracking record for the tag article list itself, id 35701. It sets pageName and channel to the
 * name and, unlike the two tap records, leaves isTrackLink unset.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * タグ記事一覧
 */
public class PageViewEvent extends TrackLinkInfo {
    private static final int ID = 35701;
    private static final String NAME = "タグ記事一覧";

    public PageViewEvent() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
