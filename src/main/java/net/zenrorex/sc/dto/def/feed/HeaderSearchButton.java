/*
 * Builds the track-link event with id 2150 for the header search button press. It takes no input,
 * so every instance carries the same values.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class HeaderSearchButton extends TrackLinkInfo {
    private static final int ID = 2150;
    private static final String NAME = "ヘッダー検索ボタン押下";

    public HeaderSearchButton() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
