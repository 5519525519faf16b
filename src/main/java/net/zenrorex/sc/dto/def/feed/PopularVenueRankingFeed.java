/*
 * Describes the popular venue ranking page as event 30053, recording kouenType and the region of
 * the given HanDto.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.hall.HanDto;
import app.util2.AppUtils;

public class PopularVenueRankingFeed extends TrackLinkInfo {
    private static final int ID = 30053;
    private static final String NAME = "人気式場ランキング";

    public PopularVenueRankingFeed(
            HanDto hanDto,
            String kouenType
    ) {

        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop26 = kouenType;

        // With a HanDto, prop4 and prop16 both get the slug that AppUtils.toRegionSlug derives
        // from hanCd; a null HanDto leaves both at their inherited values.
        if(hanDto != null) {
            this.prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
            this.prop16 = AppUtils.toRegionSlug(hanDto.hanCd);
        }
    }
}
