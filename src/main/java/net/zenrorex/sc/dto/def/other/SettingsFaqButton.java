/*
 * Builds the tracking-link record for pressing the inquiry button on the settings screen.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 設定 - お問合せボタン
 */
public class SettingsFaqButton extends TrackLinkInfo {
    private static final int ID = 2068;
    private static final String NAME = "設定 - お問合せ押下";

    public SettingsFaqButton() {
        id = ID;
        prop1 = "brideapp:android:" + NAME;
        // prop2 holds the same literal used by the other button records in this package.
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
