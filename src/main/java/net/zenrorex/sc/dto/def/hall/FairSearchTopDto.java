/*
 * Builds a link-click record for the fair search that takes its industry and region from a HanDto
 * and puts the module name in prop26. No pageName or channel is set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import app.home2.UserAgentConstants;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

public class FairSearchTopDto  extends TrackLinkInfo {
	private final static int ID = 4734;
	private final static String NAME = "01.結婚式場:ブライダルフェア検索 - この条件のフェアを探すタップ";

	public FairSearchTopDto(HanDto dto,String moduleName){
		this.id = ID;		
		this.prop1 = "zexy:android:" + NAME;

		// A null dto or hanCd falls back to a new HanDto holding UserAgentConstants.platformCode,
		// and the argument object is left untouched.
		if (dto == null || dto.hanCd == null) {
			dto = new HanDto();
			dto.hanCd = UserAgentConstants.platformCode;
		}

		if (dto.hanCd.equals("RESORT")){
			this.prop3 = IndustryCodes.getGyoshu("02");
		}
		else {
			// Only prop4 receives the region slug here; prop16 is not set.
			this.prop3 = IndustryCodes.getGyoshu("01");
			this.prop4  = AppUtils.toRegionSlug(dto.hanCd);
		}
		
		this.prop26 = moduleName;

		this.linkName = NAME;
		this.isTrackLink = true;
	}
}
