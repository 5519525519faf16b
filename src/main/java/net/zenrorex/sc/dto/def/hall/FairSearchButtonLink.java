/*
 * Builds a page-view style tracking record for pressing the fair search button on a venue detail
 * screen. It sets pageName and channel instead of linkName, and it leaves isTrackLink unset.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class FairSearchButtonLink extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:式場詳細 - フェアを探す（ボタン押下）";
    private static final int ID = 10009;
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public FairSearchButtonLink(final String shopId, final String propValue) {
        super();
        this.id = FairSearchButtonLink.ID;
        this.pageName = FairSearchButtonLink.NAME;
        this.channel = FairSearchButtonLink.CHANNEL;
        this.prop1 = "zexy:android:" + FairSearchButtonLink.NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // prop52 is fixed to "body_srcfair", and eVar52 receives the literal string "D=c52", not
        // the prop52 value itself.
        this.prop52 = "body_srcfair";
        this.eVar52 = "D=c52";
        this.prop4 = shopId;
        this.prop16 = shopId;
        // products takes the caller's propValue unchanged, while the shop id fills both prop4 and
        // prop16.
        this.products = propValue;
    }
}
