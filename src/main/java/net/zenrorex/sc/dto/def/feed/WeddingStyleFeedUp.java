/*
 * Builds the track-link event with id 2156 for the upper find-a-venue button in the feed's wedding
 * style section. It differs from the lower button's event only in id and name.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class WeddingStyleFeedUp extends TrackLinkInfo {
    private static final int ID = 2156;
    private static final String NAME = "フィード結婚式スタイル-結婚式場を探す上押下";

    public WeddingStyleFeedUp() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
