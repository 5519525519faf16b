/*
 * Builds a page-view tracking record for the opening video, with a fixed id, page name and
 * channel, prop1 set to the prefixed name, and e80 passed through to eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideOpeningVideoPage extends TrackLinkInfo {

    private static final int ID = 2512;
    private static final String NAME = "準備ガイド - オープニング動画";

    public GuideOpeningVideoPage(String e80) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "準備ガイド";
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.eVar80 = e80;
    }

}
