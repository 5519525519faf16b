/*
 * Builds the page record for opening the feed. It carries the feed kind, the campaign referrer and
 * the holiday flag, and stores utmCode in prop26 and searchForMeCd in eVar48. Unlike the tap
 * classes, it sets neither linkName nor isTrackLink.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * フィード遷移
 */
public class FeedLink extends TrackLinkInfo {

    private static final String NAME = "フィード";
    private static final int ID = 2100;

    public FeedLink(
            String feedKbn,
            String referrer,
            boolean holiday,
            String utmCode,
            String searchForMeCd
    ) {
        super();

        String fk = TrackingHelper.getFeedKbnStr(feedKbn);

        super.id = ID;

        super.pageName = NAME;
        super.channel = NAME;

        super.prop1 = "zexy:android:" + NAME;
        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.prop26 = utmCode;
        super.eVar48 = searchForMeCd;

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { NAME, fk });

        super.prop68 = fk;

        super.eVar50 = "feed";

        // The holiday flag is sent as the string true or false only for feed kinds other than 09
        // and 10.
        if (!"09".equals(feedKbn)
                && !"10".equals(feedKbn)) {
            super.eVar54 = String.valueOf(holiday);
        }

        super.eVar56 = "D=c56";
        super.eVar68 = "D=c68";

        // An empty referrer leaves campaign unset, but a null referrer passes this check and is
        // stored as null.
        if (!"".equals(referrer)) {
            super.campaign = referrer;
        }
    }
}
