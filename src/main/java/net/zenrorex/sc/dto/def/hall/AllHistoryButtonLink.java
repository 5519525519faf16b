/*
 * Builds the link-tracking record for the all-history button, labelled by the caller's han value.
 * It matches AllClipsButtonLink except for ID and EVENT_NAME.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.text.AppCommonUtils;

/**
 * すべての履歴を見る押下
 *
 */
public class AllHistoryButtonLink extends TrackLinkInfo {
    private static final int ID = 2783;
    private static final String EVENT_NAME = "-すべての履歴を見る押下";

    public AllHistoryButtonLink(final String han) {
        id = ID;
        prop1 = AppCommonUtils.concatThree("zexy:android:",
                han,
                EVENT_NAME);
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        // Same han and EVENT_NAME as prop1, without the prefix.
        linkName = AppCommonUtils.concatTwo(han,
                EVENT_NAME);
    }
}
