/*
 * Describes a fixed link-tracking event for tapping the navigation link in the hall list. The
 * constructor takes no arguments.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallNavigationTapDto extends TrackLinkInfo {

    private static final String NAME = "01.結婚式場:式場一覧-なび導線タップ";
    private static final int ID = 30106;

    public HallNavigationTapDto() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
