/*
 * Builds a fixed link-tracking record for pressing the QR code scan button on the wedding top
 * screen; with no arguments, every instance holds id 2790 and the same name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class WeddingTopQrScanLink extends TrackLinkInfo {
    private static final int ID = 2790;
    private static final String NAME = "結婚式場トップ - 情報誌「ゼクシィ」のQRコードを読み込む押下";

    public WeddingTopQrScanLink() {
        super();
        this.id = WeddingTopQrScanLink.ID;
        this.linkName = WeddingTopQrScanLink.NAME;
        // prop1 repeats the name after the fixed platform prefix, as in the sibling classes, while
        // prop3 and prop4 stay unset.
        this.prop1 = "zexy:android:" + WeddingTopQrScanLink.NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
    }
}
