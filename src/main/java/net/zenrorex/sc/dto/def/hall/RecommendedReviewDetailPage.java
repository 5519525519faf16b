/*
 * Records closing the photo on the recommended review detail screen as a tracked link. The hall
 * code passes through TrackingHelper.getHanCdParam before it lands in prop4, unlike the classes
 * here that store it directly.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 【SiteCatalyst取得：結婚式場】おすすめクチコミ詳細 - 写真閉じるタップ
 */
public class RecommendedReviewDetailPage extends TrackLinkInfo {

    private static final int ID = 30319;
    private static final String NAME = "おすすめクチコミ詳細 - 写真閉じる";

    public RecommendedReviewDetailPage(String hanCd) {
        id = ID;
        prop1 = "zexy:android:" + NAME;

        prop3 = "wedding";
        prop4 = TrackingHelper.getHanCdParam(hanCd);

        isTrackLink = true;
        linkName = NAME;
    }
}
