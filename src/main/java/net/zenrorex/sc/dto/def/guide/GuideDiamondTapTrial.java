/*
 * Describes a diamond tap during trial use under ID 2549. Its constructor takes no arguments, so
 * it sets no eVar80, only the id, prop1, linkName and link-track flag.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 準備ガイド - ダイヤをタップ（お試し利用時）
 */
public class GuideDiamondTapTrial extends TrackLinkInfo {

    private static final int ID = 2549;
    private static final String NAME = "準備ガイド - ダイヤをタップ（お試し利用時）";

    public GuideDiamondTapTrial() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }

}
