/*
 * Fills the tracking fields of a tap on the area item of the fair conditions, with its own id and
 * the screen name.
 */
package app.common.analytics.event.hall.fair;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:フェア条件 - エリアタップ
 */
public class FairConditionAreaClickEvent extends TrackLinkInfo {
    private static final int ID = 30312;
    private static final String NAME = "01.結婚式場:フェア条件 - エリアタップ";

    public FairConditionAreaClickEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Flagged as a link event named by NAME.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
