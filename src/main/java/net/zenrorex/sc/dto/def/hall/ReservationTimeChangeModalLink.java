/*
 * Records a fixed tap event; unlike most links beside it, it puts a literal in prop2 instead of
 * prop11 and prop12 and sets no area code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * フェアコンテンツ選択モーダル - 予約時間帯変更
 */
public class ReservationTimeChangeModalLink extends TrackLinkInfo {
    private static final int ID = 30046;
    private static final String NAME = "フェアコンテンツ選択モーダル - 予約時間帯変更";


    public ReservationTimeChangeModalLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }


}
