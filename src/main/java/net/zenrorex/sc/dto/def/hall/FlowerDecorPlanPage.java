/*
 * Fixed link-event record for the bride-discount fair press in the fee and plan section, carrying
 * the caller's prop4 and the wedding value in prop3.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 料金例・プラン - 花嫁割染み出しフェア押下
 */
public class FlowerDecorPlanPage extends TrackLinkInfo {

    /**
     * ID
     **/
    private static final int ID = 30173;
    /**
     * 名前
     **/
    private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン - 花嫁割染み出しフェア押下";

    /**
     * コンストラクタ
     *
     * @param prop4 トラッキング用prop4
     */
    public FlowerDecorPlanPage(String prop4) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        // this. is required because the parameter has the same name as the field.
        this.prop4 = prop4;
        linkName = NAME;
        isTrackLink = true;
    }
}
