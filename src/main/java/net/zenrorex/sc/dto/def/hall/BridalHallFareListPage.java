/*
 * Builds the tracking record sent when the fair reservation button is tapped on the bridal fair
 * list, filled from four caller values and marked as a link event.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.IndustryCodes;
import app.param.base.TrackLinkInfo;

/**
 * ブライダルフェア一覧画面
 */
public class BridalHallFareListPage extends TrackLinkInfo {

    private static final int ID = 30355;
    private static final String NAME = "結婚式場:ブライダルフェア一覧-フェア予約ボタンタップ";

    /**
     * コンストラクタ
     *
     * @param industry 業種の判定元
     * @param giveId   トラッキング用prop4
     * @param newId    トラッキング用prop17
     * @param ycd      トラッキング用Products
     */
    public BridalHallFareListPage(String industry, String giveId, String newId, String ycd) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        // The industry value is converted through IndustryCodes.getGyoshu rather than stored as
        // passed.
        prop3 = IndustryCodes.getGyoshu(industry);
        // giveId fills both prop4 and prop16, so the two carry the same value.
        prop4 = giveId;
        prop16 = giveId;
        prop17 = newId;
        products = ycd;
        isTrackLink = true;
        linkName = NAME;
    }
}
