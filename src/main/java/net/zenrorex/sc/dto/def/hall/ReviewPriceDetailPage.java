/*
 * Records a tap on the price-detail image in a review detail screen as a tracked link. It marks
 * the event with "kuchikomi" in prop10 and copies the hall code into both prop4 and prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】クチコミ詳細 - 料金明細画像押下時
 */
public class ReviewPriceDetailPage extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:クチコミ詳細-料金明細画像押下";
    private static final int ID = 2762;

    public ReviewPriceDetailPage(String hanCd) {
        // pageName不要
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop10 = "kuchikomi";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        prop4 = hanCd;
        prop16 = hanCd;

        isTrackLink = true;
        linkName = NAME;
    }
}
