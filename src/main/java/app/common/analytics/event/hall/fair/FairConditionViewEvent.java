/*
 * Fills the page-view tracking fields of the fair conditions screen, with page name and channel
 * both NAME and prop4 set to the region slug of the han's code.
 */
package app.common.analytics.event.hall.fair;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;

/**
 * 01.結婚式場:フェア条件 (page view, with the han's region)
 */
public class FairConditionViewEvent extends TrackLinkInfo {
    private static final int ID = 30310;
    private static final String NAME = "01.結婚式場:フェア条件";

    public FairConditionViewEvent(HanDto han) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // A null han passes null to the slug conversion rather than failing on han.hanCd.
        this.prop4 = AppUtils.toRegionSlug(han == null ? null : han.hanCd);
    }
}
