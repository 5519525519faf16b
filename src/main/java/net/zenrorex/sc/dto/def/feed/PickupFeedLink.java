/*
 * Builds a fixed track-link record, taking no parameters, for the CP tap in the pickup feed, with
 * the usual channel and page name references.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class PickupFeedLink extends TrackLinkInfo {

    private static final String NAME = "ピックアップフィード - CP押下";
    private static final int ID = 2194;

    public PickupFeedLink() {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.isTrackLink = true;

        super.linkName = NAME;
    }

}
