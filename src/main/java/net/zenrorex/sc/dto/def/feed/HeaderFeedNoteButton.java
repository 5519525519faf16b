/*
 * Builds the track-link event with id 2184 for the header note button press, setting only id,
 * prop1 and the link fields.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class HeaderFeedNoteButton extends TrackLinkInfo {
    private static final int ID = 2184;
    private static final String NAME = "ヘッダーふたりノートボタン押下";

    public HeaderFeedNoteButton() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
