/*
 * Builds the tracking-link record for pressing the letter and thank-you-speech guide button in the
 * wedding program screen.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式プログラム - 手紙謝辞書き方
 */
public class WeddingProgramPaperThanksButton extends TrackLinkInfo {
    private static final int ID = 2071;
    private static final String NAME = "結婚式プログラム - 手紙謝辞書き方押下";

    public WeddingProgramPaperThanksButton() {
        id = ID;
        // The same NAME text feeds both prop1, after the fixed prefix, and linkName.
        prop1 = "brideapp:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
