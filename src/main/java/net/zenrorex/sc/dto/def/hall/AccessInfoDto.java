/*
 * Fills the inherited TrackLinkInfo tracking fields for the venue access-information page view.
 * Page name, channel and prop1 share one constant, and the caller supplies the area and cluster
 * codes.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 挙式<br/>
 * 式場_式場アクセス情報
 */
public class AccessInfoDto extends TrackLinkInfo {
    private static final int ID = 40;
    private static final String NAME = "01.結婚式場:アクセス情報";
    private static final String CHANNEL = "01.結婚式場:アクセス情報";

    public AccessInfoDto(String hanCd, String clusterCd) {

        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma("prodView", "event2");
        // hanCd is stored unconverted in both prop4 and prop16, whereas AccessWeekendReserveDto
        // first passes it through toRegionSlug.
        this.prop4 = hanCd;
        this.prop16 = hanCd;
        this.products = clusterCd;
    }
}
