/*
 * Builds a fixed link-tracking record for tapping the fair list button on the hall list.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallListDto2 extends TrackLinkInfo {

    private static final int ID = 2789;
    private static final String NAME = "01.結婚式場:式場一覧-フェア一覧ボタンタップ";

    public HallListDto2() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

        // Has no arguments, so every instance carries the same label and ID.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
