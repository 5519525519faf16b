/*
 * Builds a fixed link-tracking record for the area-change tap in the venue list condition modal;
 * it takes no arguments, so every instance carries identical values.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class VenueFilterChangeLink extends TrackLinkInfo {
    /**
     * プロダクトID
     */
    private static final int ID = 3786;
    private static final String NAME = "結婚式場:式場一覧条件変更モーダル - エリア変更タップ";

    public VenueFilterChangeLink() {
        super();
        this.id = VenueFilterChangeLink.ID;
        this.linkName = VenueFilterChangeLink.NAME;
        this.prop1 = "zexy:android:" + VenueFilterChangeLink.NAME;
        // Unlike most classes in this package, prop3 and prop4 are never set here, so no category
        // or shop is attached to this record.
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
    }
}
