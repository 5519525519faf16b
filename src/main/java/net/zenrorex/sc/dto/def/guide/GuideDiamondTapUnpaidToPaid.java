/*
 * Describes a diamond tap that changes an item from unpaid to paid. It marks the event as a link
 * track under ID 2547 and stores the caller's eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 準備ガイド - ダイヤをタップ（未済→済）
 */
public class GuideDiamondTapUnpaidToPaid extends TrackLinkInfo {

    private static final int ID = 2547;
    private static final String NAME = "準備ガイド - ダイヤをタップ（未済→済）";

    public GuideDiamondTapUnpaidToPaid(String param_eVar80){
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;

        this.eVar80 = param_eVar80;
    }

}
