/*
 * Builds the tracking-link record for pressing the terms-of-use button on the settings screen.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 設定 - 利用規約ボタン
 */
public class SettingsTermsButton extends TrackLinkInfo {
    private static final int ID = 2067;
    private static final String NAME = "設定 - 利用規約押下";

    public SettingsTermsButton() {
        id = ID;
        prop1 = "brideapp:android:" + NAME;
        // prop2 takes the same fixed literal as the sibling settings button, leaving only ID and
        // name to differ.
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
