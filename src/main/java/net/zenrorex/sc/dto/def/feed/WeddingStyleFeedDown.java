/*
 * Builds the track-link event with id 2157 for the lower find-a-venue button in the feed's wedding
 * style section. It differs from the upper button's event only in id and name.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class WeddingStyleFeedDown extends TrackLinkInfo {
    private static final int ID = 2157;
    private static final String NAME = "フィード結婚式スタイル-結婚式場を探す下押下";

    public WeddingStyleFeedDown() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
