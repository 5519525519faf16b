/*
 * Records the clear tap in the hall list's condition-change modal as a link event, tagged with a
 * region value derived from the prefecture.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class ConditionChangeModalPage extends TrackLinkInfo {

    private static final int ID = 30213;
    private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダルクリアタップ";

    /**
     * コンストラクタ
     *
     * @param prefName 都道府県
     */
    public ConditionChangeModalPage(String prefName) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // prop16 holds the output of AppUtils.toRegionSlug, not the raw prefecture name.
        prop16 = AppUtils.toRegionSlug(prefName);
        isTrackLink = true;
        linkName = NAME;
    }
}
