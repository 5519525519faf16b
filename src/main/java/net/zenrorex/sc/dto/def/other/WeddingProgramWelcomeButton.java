/*
 * Builds the tracking-link record for pressing the welcome-performance basics button in the
 * wedding program screen.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式プログラム - ウェルカム演出基礎知識
 */
public class WeddingProgramWelcomeButton extends TrackLinkInfo {
    private static final int ID = 2070;
    private static final String NAME = "結婚式プログラム - ウェルカム演出基礎知識押下";

    public WeddingProgramWelcomeButton() {
        id = ID;
        // The same NAME text feeds both prop1, after the fixed prefix, and linkName.
        prop1 = "brideapp:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
