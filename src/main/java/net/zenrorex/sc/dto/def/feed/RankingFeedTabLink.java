/*
 * Builds a fixed track-link record for the tap that shows the ranking feed down to 50th place. It
 * sets no channel or page name references.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class RankingFeedTabLink extends TrackLinkInfo {

    private static final String NAME = "ランキングフィード - 50位まで表示するタップ";
    private static final int ID = 4716;

    public RankingFeedTabLink() {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.linkName = NAME;
        isTrackLink = true;
    }

}
