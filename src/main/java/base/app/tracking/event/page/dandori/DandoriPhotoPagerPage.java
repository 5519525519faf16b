/*
 * One name fills the page name, the channel and, with a prefix, prop1. Props 2, 11 and 12 hold
 * fixed D= strings rather than copies of the name.
 */
package base.app.tracking.event.page.dandori;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ詳細 - 写真 page view.
 */
public class DandoriPhotoPagerPage extends TrackLinkInfo {
    private static final int ID = 30412;
    private static final String NAME = "ダンドリ詳細 - 写真";

    public DandoriPhotoPagerPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
