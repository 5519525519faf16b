/*
 * Records a link-tracking event for pressing the view-all-fairs button on the hall detail page,
 * using prefCd and fairId as given.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class HallViewAllFairsDto extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:式場詳細 - フォトすべてのフェアを見る押下";
    private static final int ID = 30261;

    public HallViewAllFairsDto(String gyoshu, String prefCd, String fairId) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop3 = IndustryCodes.getGyoshu(gyoshu);
        // The chained assignment stores prefCd unchanged in both fields, with no region slug
        // conversion.
        prop4 = prop16 = prefCd;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        products = fairId;
        events = TrackingHelper.getParametersComma("prodView", "event2");
        linkName = NAME;
        isTrackLink = true;
    }
}
