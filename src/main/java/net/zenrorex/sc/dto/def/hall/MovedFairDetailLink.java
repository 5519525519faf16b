/*
 * Builds the link-tracking record for a tap into a fair that is no longer listed. It takes no
 * arguments, so every field is fixed.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場:フェア詳細_掲載落ちフェア遷移時タップ
 *
 */
public class MovedFairDetailLink extends TrackLinkInfo {

    private static final int ID = 2712;
    private static final String NAME = "01.結婚式場:フェア詳細_掲載落ちフェア遷移時タップ";

    public MovedFairDetailLink() {
        super();
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }

}
