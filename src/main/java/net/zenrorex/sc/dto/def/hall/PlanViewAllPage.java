/*
 * Fixed link-event record for the view-all-plans tap in the fee and plan section; only prop4 comes
 * from the caller and is stored via this. because the parameter shares its name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class PlanViewAllPage extends TrackLinkInfo {

    private static final int ID = 4713;
    private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン - プランすべて見るタップ";

    /**
     * コンストラクタ
     *
     * @param prop4 トラッキング用prop4
     */
    public PlanViewAllPage(String prop4) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        this.prop4 = prop4;
        linkName = NAME;
        isTrackLink = true;
    }
}
