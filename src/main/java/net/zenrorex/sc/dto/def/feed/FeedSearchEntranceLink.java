/*
 * Builds the page record for the feed search entrance. Its channel is set to the feed name rather
 * than to its own page name.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class FeedSearchEntranceLink extends TrackLinkInfo {

    protected static final String NAME = "フィード検索入口";
    private static final int ID = 2105;

    public FeedSearchEntranceLink() {
        super();
        super.id = ID;
        super.pageName = NAME;
        super.channel = "フィード";

        super.prop1 = "zexy:android:" + NAME;

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";
    }

}
