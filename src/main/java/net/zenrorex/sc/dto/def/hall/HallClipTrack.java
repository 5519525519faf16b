/*
 * Builds a link hit whose region, product and events come from hanCd, clientCd and isAuthorized,
 * with the remaining fields fixed.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

/**
 * 01.結婚式場:式場詳細 - クリップ登録
 */
public class HallClipTrack extends TrackLinkInfo {
    private static final int ID = 45020;
    private static final String NAME = "01.結婚式場:式場詳細 - クリップ登録";

    public HallClipTrack(String hanCd, String clientCd, boolean isAuthorized) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(hanCd);
        // This reads the prop4 field set on the line before, so both fields hold the same slug;
        // swapping the two lines would copy an unset value.
        this.prop16 = prop4;
        this.products = ";" + clientCd;
        // ログイン済みの登録は event20、未ログインは event31
        this.events = isAuthorized ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
