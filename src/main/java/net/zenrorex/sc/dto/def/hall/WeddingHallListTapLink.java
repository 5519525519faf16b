/*
 * Records a fixed tap event with only ID, prop1, linkName and the track-link flag set; no
 * category, area or page properties are filled.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場一覧-フェア染み出しタップ
 */
public class WeddingHallListTapLink extends TrackLinkInfo {
    private static final int ID = 2787;
    private static final String NAME = "01.結婚式場:式場一覧-フェア染み出しタップ";

    public WeddingHallListTapLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.linkName = NAME;
        this.isTrackLink = true;
    }

}
