/*
 * Builds a link-tracking record for the tel button in a company's basic spec info, with id 30176,
 * prop3 "wedding" and the shop id in prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class CompanyInfoTelLink extends TrackLinkInfo {
    private static final int ID = 30176;
    private static final String NAME = "個社基本情報 - スペック情報アクセスTELボタン";

    public CompanyInfoTelLink(String shopId) {
        super();
        this.id = CompanyInfoTelLink.ID;
        this.linkName = CompanyInfoTelLink.NAME;
        this.prop1 = "zexy:android:" + CompanyInfoTelLink.NAME;
        this.prop3 = "wedding";
        this.prop4 = shopId;
        this.isTrackLink = true;
    }
}
