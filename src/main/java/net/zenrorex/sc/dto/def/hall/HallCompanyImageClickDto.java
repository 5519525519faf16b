/*
 * Builds a link-tracking event for clipping a hall through a company image. It derives a region
 * slug from prefCd and uses companyId for both prop25 and products.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.sc.TrackingHelper;

public class HallCompanyImageClickDto extends TrackLinkInfo {

    private static final String EVENT_NAME = "01.結婚式場:式場詳細 - クリップ登録_個社画像";
    private static final int ID = 30079;

    public HallCompanyImageClickDto(String prefCd, String companyId, boolean isClipped) {
        id = ID;
        prop1 = "zexy:android:" + EVENT_NAME;
        prop3 = "wedding";
        prop4 = AppUtils.toRegionSlug(prefCd);
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // This copies the slug that was already converted, so it must stay after the line that
        // sets prop4.
        prop16 = prop4;

        prop25 = companyId;
        products = TrackingHelper.getParametersSemicolon(true, companyId);

        isTrackLink = true;
        linkName = EVENT_NAME;
        // isClipped selects event20 when true and event31 when false.
        events = TrackingHelper.getParametersComma(isClipped ? "event20" : "event31");
    }

}
