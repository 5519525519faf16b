/*
 * Builds the link-tracking record for the same-day other-fair button on a fair detail, using only
 * fixed values and no arguments.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 「同日別フェアボタン」タップ
 *
 */
public class SameDayFairButtonLink extends TrackLinkInfo {
    private static final int ID = 2797;
    private static final String NAME = "01 結婚式場:式場詳細 - 個社ブライダルフェア詳細 - 同日別フェア押下";

    public SameDayFairButtonLink() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
