/*
 * Builds a track-link record for the browse-by-bridal-fair tap in the wedding venue feed. It
 * always passes feed kind 10 to TrackingHelper instead of taking it from the caller.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class WeddingFeedBrowseLink extends TrackLinkInfo {

    private static final String NAME = "結婚式場フィード - ブライダルフェアから探す押下";
    private static final int ID = 30012;

    public WeddingFeedBrowseLink() {
        super();

        String fk = TrackingHelper.getFeedKbnStr("10");

        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { "フィード", fk });

        super.prop68 = fk;
        super.eVar68 = "D=c68";

        isTrackLink = true;
        super.linkName = NAME;

    }

}
