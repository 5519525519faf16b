/*
 * Builds a link-tracking record for a tap that moves the bridal fair search forward by two weeks.
 * The tap count goes into the label, and the region code picks the industry and region fields.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.home2.UserAgentConstants;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

public class BridalFairSearchDto2  extends TrackLinkInfo {

    private static final int ID = 4735;
    private static final String NAME = "01.結婚式場:ブライダルフェア検索 - 次の2週間をタップ";

    public BridalFairSearchDto2(HanDto campaignHan, int week) {
        this.id = ID;
        this.prop1 = "zexy:android:01.結婚式場:ブライダルフェア検索 - 次の2週間をタップ" + "(" + week + "回目)";

        // If the caller passes no region code, a fresh HanDto holding the platform code is used.
        // The caller's object is never changed, because only the local parameter is reassigned.
        if (campaignHan == null ||
                campaignHan.hanCd == null) {
            campaignHan = new HanDto();
            campaignHan.hanCd = UserAgentConstants.platformCode;
        }

        // Only the exact code RESORT gets industry 02 and leaves prop4 unset. Any other code gets
        // industry 01 and its region slug in prop4.
        if (campaignHan.hanCd.equals("RESORT")) {
            this.prop3 = IndustryCodes.getGyoshu("02");
        } else {
            this.prop3 = IndustryCodes.getGyoshu("01");
            this.prop4 = AppUtils.toRegionSlug(campaignHan.hanCd);
        }

        this.linkName = "01.結婚式場:ブライダルフェア検索 - 次の2週間をタップ" + "(" + week + "回目)";
        this.isTrackLink = true;
    }
}
