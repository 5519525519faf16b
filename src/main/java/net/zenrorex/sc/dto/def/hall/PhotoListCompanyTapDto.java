/*
 * Minimal link-tap record for tapping a company image in the venue list. It takes no arguments and
 * sets only id, prop1 and the link fields.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class PhotoListCompanyTapDto extends TrackLinkInfo {
    private static final int ID = 30105;
    private static final String NAME = "01.結婚式場:式場一覧-5枚目個社画像タップ";

    public PhotoListCompanyTapDto() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
