/*
 * Fills the tracking fields of a tap on the date item of the fair conditions, with its own id and
 * the screen name.
 */
package app.common.analytics.event.hall.fair;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:フェア条件 - 日付タップ
 */
public class FairConditionDateClickEvent extends TrackLinkInfo {
    private static final int ID = 30313;
    private static final String NAME = "01.結婚式場:フェア条件 - 日付タップ";

    public FairConditionDateClickEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Flagged as a link event named by NAME.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
