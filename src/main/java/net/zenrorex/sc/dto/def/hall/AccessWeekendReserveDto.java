/*
 * Builds a link-tap record for the weekend-bookable fair button on the access page. It sets
 * isTrackLink and linkName instead of pageName and channel, and the industry and region props come
 * from lookup helpers.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 結婚式場<br/>
 * アクセス情報 ｰ 今週末予約可能フェア押下<br/>
 */
public class AccessWeekendReserveDto extends TrackLinkInfo {

    private static final int ID = 30006;
    private static final String LINK_NAME = "01.結婚式場:アクセス情報 ｰ 今週末予約可能フェア押下";

    public AccessWeekendReserveDto(String gyoshuCd, String hanCd, String products) {
        this.id = ID;
        this.isTrackLink = true;
        this.linkName = LINK_NAME;
        this.prop1 = "zexy:android:" + LINK_NAME;
        this.prop2 = "D=pageName";
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        // For hanCd "RESORT", prop4 and prop16 stay unset, so no region is sent. A null hanCd
        // takes this branch and is passed to toRegionSlug.
        if (!"RESORT".equals(hanCd)) {
            this.prop4 = AppUtils.toRegionSlug(hanCd);
            this.prop16 = this.prop4;
        }
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma("prodView", "event2");
        this.products = products;
    }
}
