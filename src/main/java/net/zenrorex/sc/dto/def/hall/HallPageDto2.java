/*
 * Builds a page-view record for a caller-given page name, channel and ID. Industry and region
 * values come from helper lookups.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class HallPageDto2 extends TrackLinkInfo {

	public HallPageDto2(String industryCode, String hanCd, String pageName, String channelName, int id) {
        this.id = id;
        this.pageName = pageName;
        this.channel = channelName;
        this.prop1 = "zexy:android:" + pageName;
        this.prop3 = IndustryCodes.getGyoshu(industryCode);
        this.prop4 = TrackingHelper.getHanCdParam(hanCd);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // prop16 copies the converted value from getHanCdParam, not the raw hanCd.
        this.prop16 = this.prop4;

        // Only ID 2702 gets eVar24, set to D=c24. Every other ID leaves it unset.
        if (id == 2702) {
            this.eVar24 = "D=c24";
        }
	}
}
