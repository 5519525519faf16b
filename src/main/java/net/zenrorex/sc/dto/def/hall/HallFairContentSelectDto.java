/*
 * Records the fair content selection modal on the hall detail page. It puts fairId in prop26, the
 * caller's evar in eVar21 and hallId in products.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallFairContentSelectDto extends TrackLinkInfo {

    private static final int ID = 30003;
    private static final String NAME = "01.結婚式場:式場詳細 - フェアコンテンツ選択モーダル";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public HallFairContentSelectDto(String hanCode, String hallId, String evar, String fairId) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop3 = "wedding";
        prop4 = hanCode;
        prop10 = "fair";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        prop16 = hanCode;
        prop26 = fairId;
        eVar21 = evar;
        // eVar27 gets the literal D=c26, not a copy of fairId.
        eVar27 = "D=c26";
        products = hallId;
    }

}
