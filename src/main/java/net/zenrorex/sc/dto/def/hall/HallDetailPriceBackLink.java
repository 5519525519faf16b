/*
 * Builds the tracking record for one tap event, with a fixed ID and name, fixed category
 * "wedding", and the caller's area code stored unconverted in prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場詳細 - 料金例・プラン - プラン詳細から戻る
 */
public class HallDetailPriceBackLink extends TrackLinkInfo {
    private static final int ID = 4720;
    private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン - プラン詳細から戻る";


    public HallDetailPriceBackLink(String areaCode) {
        this.id = ID;
        this.prop1 = "zexy:android:"+NAME;
        this.prop3 = "wedding";
        this.prop4 = areaCode;
        this.linkName = NAME;
        this.isTrackLink = true;
    }

}
