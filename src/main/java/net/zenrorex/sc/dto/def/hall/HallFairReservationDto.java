/*
 * Builds a link-tracking event for the related-fair list in fair reservation. It carries fairId in
 * prop26 and the product code formatted by TrackingHelper.getParametersSemicolon.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallFairReservationDto extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:フェア予約申し込み関連フェア一覧";
    public static final int ID = 30234;

    public HallFairReservationDto(String productCode, String fairId) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop26 = fairId;
        products = TrackingHelper.getParametersSemicolon(true, productCode);
        isTrackLink = true;
        linkName = NAME;
    }
}
