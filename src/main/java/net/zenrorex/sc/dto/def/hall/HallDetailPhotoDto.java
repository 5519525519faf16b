/*
 * Fills the tracking record for the hall detail photo gallery view. It stores the caller's
 * hanCode, productId, ep14 and pf next to fixed page values.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallDetailPhotoDto extends TrackLinkInfo {

    private static final String NAME = "01.結婚式場:式場詳細 - フォト";
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    private static final int ID = 21;

    public HallDetailPhotoDto(String hanCode, String productId, String ep14, String pf) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop10 = "imageGallery";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        prop14 = ep14;
        events = TrackingHelper.getParametersComma("prodView", "event2");
        prop4 = hanCode;
        // hanCode is written to both prop4 and prop16.
        prop16 = hanCode;
        // productId goes to products without any formatting.
        products = productId;
        prop52 = pf;
    }

}
