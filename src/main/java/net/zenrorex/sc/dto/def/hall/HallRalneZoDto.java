/*
 * Builds a link-tracking event for showing a cassette on the hall list. It puts hanCode in prop4
 * and prop16, areaCode in prop17, and the caller's fairIds in products as given.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallRalneZoDto extends TrackLinkInfo {
    private static final String NAME = "結婚式場:式場一覧 - リスプラカセット表示";
    private static final int ID = 30350;

    public HallRalneZoDto(String hanCode, String areaCode, String fairIds) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop4 = hanCode;
        prop16 = hanCode;
        prop17 = areaCode;
        products = fairIds;
        isTrackLink = true;
        linkName = NAME;
    }
}
