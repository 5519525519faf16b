/*
 * Builds a tracking record for the tap on the forgotten fair reservation notice on the wedding top
 * screen. It sets pageName and linkName to the same name and flags the record as a link.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class ForgotReservationLink extends TrackLinkInfo {
    private static final int ID = 30228;
    private static final String NAME = "01.結婚式場:トップ - このフェア予約を忘れていませんかタップ";

    public ForgotReservationLink(String orderNo, String krLinkFlg) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        // prop16 holds krLinkFlg rather than a shop id as in the sibling classes, and the order
        // number goes into both prop25 and products.
        this.prop16 = krLinkFlg;
        this.prop25 = orderNo;
        this.products = orderNo;
        this.isTrackLink = true;
        this.linkName = NAME;

    }
}
