/*
 * Builds a link-tracking record for a tap on a fair entry in the bridal fair list, carrying the
 * shop id, the shop name and the fair value.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;

public class BridalFairFlapLink extends TrackLinkInfo {

    private static final int ID = 30354;
    private static final String NAME = "結婚式場:ブライダルフェア一覧-フェア染み出しタップ";

    public BridalFairFlapLink(String industryCode, String shopId, String shopName, String fair) {
        super();
        this.id = ID;
        this.linkName = NAME;
        this.prop1 = "zexy:android:" + NAME;
        // Unlike most classes here, prop3 is not fixed to "wedding"; it is looked up from the
        // industry code through IndustryCodes.getGyoshu.
        this.prop3 = IndustryCodes.getGyoshu(industryCode);
        this.prop4 = shopId;
        this.prop16 = shopId;
        this.prop17 = shopName;
        this.products = fair;
        this.isTrackLink = true;
    }
}
