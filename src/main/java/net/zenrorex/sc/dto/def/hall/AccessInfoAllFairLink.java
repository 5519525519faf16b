/*
 * Builds the tracking record for the all-fairs button in the access section. It fills fixed link
 * fields, the industry value from industryCode, a region slug from hanCd and the product from
 * skuCd.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 式場詳細 アクセス情報 - すべてのフェアを見る ボタン
 *
 */
public class AccessInfoAllFairLink extends TrackLinkInfo {
    private static final int ID = 30035;
    private static final String LINK_NAME = "01.結婚式場:アクセス情報 ｰ すべてのフェアを見る押下";

    public AccessInfoAllFairLink(final String industryCode, final String hanCd, final String skuCd) {
        this.id = ID;
        this.prop1 = "zexy:android:" + LINK_NAME;
        this.prop2 = "D=pageName";
        this.prop3 = IndustryCodes.getGyoshu(industryCode);
        // Only a hanCd other than "RESORT" sets prop4 and its copy prop16, and a null hanCd counts
        // as other.
        if (!"RESORT".equals(hanCd)) {
            this.prop4 = AppUtils.toRegionSlug(hanCd);
            this.prop16 = prop4;
        }
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        this.linkName = LINK_NAME;
        this.products = skuCd;
        this.isTrackLink = true;
    }
}
