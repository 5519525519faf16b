/*
 * Builds the record for the tour-reservation button tap tagged lockbtn_tour_web. It has fixed page
 * and channel names, puts the caller's region value in prop4 and prop16, and carries the caller's
 * products.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 「見学予約（ボタン押下）」押下（lockbtn_tour_web）
 *
 */
public class LockTourReservationLink extends TrackLinkInfo {

    private static final int ID = 10007;
    private static final String NAME = "01.結婚式場:式場詳細 - 見学予約（ボタン押下）";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public LockTourReservationLink(final String prop4, final String products) {
        super();
        this.id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // Besides ID, this literal is the only value that differs from TourReservationButtonLink.
        prop51 = "lockbtn_tour_web";
        eVar51 = "D=c51";
        this.prop4 = prop4;
        prop16 = prop4;
        this.products = products;
    }
}
