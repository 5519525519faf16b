/*
 * Records a tap on the price-example review list button on the hall detail screen as a tracked
 * link. It tags the event with "wedding" in prop3 and puts the given hall code into prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】式場詳細 - 料金実例クチコミ一覧ボタン押下
 */
public class PriceExampleReviewListPage extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン - 料金実例クチコミ一覧ボタン押下";
    private static final int ID = 4721;

    public PriceExampleReviewListPage(final String hanCd) {
        super();
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop4 = hanCd;
        isTrackLink = true;
        linkName = NAME;
    }
}
