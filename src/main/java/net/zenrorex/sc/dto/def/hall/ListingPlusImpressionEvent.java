/*
 * Builds a link hit from three caller values (region, key and products), stored without conversion
 * beside the fixed fields.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場一覧 - リスティングプラス表示
 */
public class ListingPlusImpressionEvent extends TrackLinkInfo {
    private static final int ID = 45021;
    private static final String NAME = "01.結婚式場:式場一覧 - リスティングプラス表示";

    public ListingPlusImpressionEvent(String prop4, String listingPlusKey, String products) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = prop4;
        // The key goes into prop26 as given, so a null key leaves it null.
        this.prop26 = listingPlusKey;
        this.products = products;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
