/*
 * Builds a tracked-link record for the "see all photos" action on the company basic info screen.
 * It sets the inherited id, props and link name from fixed constants, and puts the given hall code
 * into prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class CompanyBasicInfoPhotoPage extends TrackLinkInfo {

    private static final String EVENT_NAME = "個社基本情報 - すべてのフォトを見る";
    private static final int ID = 30161;

    /**
     * コンストラクタ
     *
     * @param hanCd prop4 に設定する値
     */
    public CompanyBasicInfoPhotoPage(String hanCd) {
        super();
        id = ID;

        prop1 = "zexy:android:" + EVENT_NAME;
        prop3 = "wedding";
        prop4 = hanCd;

        // リンクトラック
        isTrackLink = true;
        linkName = EVENT_NAME;
    }
}
