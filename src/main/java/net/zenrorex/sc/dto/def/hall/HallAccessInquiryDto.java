/*
 * Fills the tracking fields for a phone inquiry from the hall access page: a fixed id, page name
 * and channel, plus the caller's hanCode and productId.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallAccessInquiryDto extends TrackLinkInfo {

    private static final int ID = 41;
    private static final String NAME = "01.結婚式場:アクセス情報:問合せ - 電話";
    private static final String CHANNEL = "01.結婚式場:アクセス情報";

    public HallAccessInquiryDto(String hanCode, String productId) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        events = TrackingHelper.getParametersComma("prodView", "event2", "event25");
        // The same hanCode goes into both prop4 and prop16, and productId is stored in products
        // exactly as given.
        prop4 = hanCode;
        prop16 = hanCode;
        products = productId;
    }

}
