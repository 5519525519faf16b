/*
 * Builds the tracking record for one tap event, with a fixed ID and event name, fixed category
 * "wedding", and the caller's area code stored as given.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 個社基本情報 - フォトギャラリー画像拡大表示
 */
public class CompanyBasicInfoGalleryLink extends TrackLinkInfo {
    private static final int ID = 30158;
    private static final String EVENT_NAME = "個社基本情報 - フォトギャラリー画像拡大表示";

    public CompanyBasicInfoGalleryLink(String areaCode) {
        this.id = ID;
        this.prop1 = "zexy:android:" + EVENT_NAME;
        this.prop3 = "wedding";
        this.prop4 = areaCode;
        this.isTrackLink = true;
        this.linkName = EVENT_NAME;
    }


}
