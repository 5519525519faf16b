/*
 * Builds the tracking-link record for pressing the button to search for performances and items in
 * the wedding program screen.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式プログラム - 演出・アイテムを探す
 */
public class WeddingProgramPerformanceSearchButton extends TrackLinkInfo {
    private static final int ID = 2069;
    private static final String NAME = "結婚式プログラム - 演出・アイテムを探す押下";

    public WeddingProgramPerformanceSearchButton() {
        id = ID;
        // The same NAME text feeds both prop1, after the fixed prefix, and linkName.
        prop1 = "brideapp:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
