/*
 * Builds a link-tracking record for a plan set shown in the bridal fair list, with prop3 fixed to
 * "wedding" and the fairPlanSet string passed through as products.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class BridalFairPlanSetLink extends TrackLinkInfo {

    private static final int ID = 30351;
    private static final String NAME = "結婚式場:ブライダルフェア一覧 - リスプラカセット表示";

    public BridalFairPlanSetLink(String shopId, String shopName, String fairPlanSet) {
        super();
        this.id = ID;
        this.linkName = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        // The shop id is written to both prop4 and prop16, and the shop name to prop17.
        this.prop4 = shopId;
        this.prop16 = shopId;
        this.prop17 = shopName;
        this.products = fairPlanSet;
        this.isTrackLink = true;
    }
}
