/*
 * Builds the bridal-fair search record and chooses its industry and region props from a HanDto's
 * hanCd. The second constructor runs the first and then sets prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import app.home2.UserAgentConstants;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

public class BridalFairSearchDto extends TrackLinkInfo {
	private final static int ID = 10020;
	private final static String NAME = "01.結婚式場:ブライダルフェア検索";
	private final static String CHANNEL = "01.結婚式場:ブライダルフェア検索";

	public BridalFairSearchDto(HanDto dto) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;


		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		
		// A null dto or a null hanCd is replaced by a new HanDto holding
		// UserAgentConstants.platformCode, so the caller's object is not modified.
		if (dto == null || dto.hanCd == null) {
			dto = new HanDto();
			dto.hanCd = UserAgentConstants.platformCode;
		}

		// This is an exact, case-sensitive match. "RESORT" takes industry code "02" and leaves
		// prop4 and prop16 unset; any other hanCd takes "01" plus its region slug.
		if (dto.hanCd.equals("RESORT")){
			this.prop3 = IndustryCodes.getGyoshu("02");
		}
		else {
			this.prop3 = IndustryCodes.getGyoshu("01");
			this.prop4 = AppUtils.toRegionSlug(dto.hanCd);
			this.prop16 = AppUtils.toRegionSlug(dto.hanCd);
		}
	}
	
	public BridalFairSearchDto(HanDto dto,String prop52) {
		this(dto);
		this.prop52=prop52;
	}
}
