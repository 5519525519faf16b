/*
 * Describes the feature page of venues that offer online consultation as event 30237, with fixed
 * page, channel and category values.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class OnlineConsultationFeed extends TrackLinkInfo {
    private static final int ID = 30237;
    private static final String NAME = "オンライン相談可能な式場特集";

    public OnlineConsultationFeed(
            String contactCategoryId,
            String selectedTagIds,
            String funnelStatusId,
            String slotType,
            String selectedRegionId,
            String selectedPrefectureId
    ) {

        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

        // Each caller value is copied unchanged into one slot, including the funnel status into
        // events and the slot type into campaign; none is checked.
        this.prop26 = contactCategoryId;
        this.eVar7 = selectedTagIds;
        this.events = funnelStatusId;
        this.campaign = slotType;
        this.eVar47 = selectedRegionId;
        this.prop52 = selectedPrefectureId;
    }
}
