/*
 * Builds a link-click record for a fair tap on the review list. It takes a hall code, a product
 * code and an industry code, which IndustryCodes.getGyoshu maps into prop3.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class HallCheckListDto extends TrackLinkInfo {

	private final static int ID = 30210;
	private final static String NAME = "01.結婚式場:クチコミ一覧 ｰ 今週末予約可能フェア押下";

	public HallCheckListDto(String hallCd, String productCode,
			String industryCode) {
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop2 = "D=pageName";
		this.prop3 = IndustryCodes.getGyoshu(industryCode);
		this.prop4 = hallCd;this.prop16 = hallCd;
		// products passes the single product code through getParametersSemicolon with a true flag,
		// while other records in this package store productCode directly.
		this.products = TrackingHelper.getParametersSemicolon(true, new String[]{productCode});
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView","event2"});
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.linkName = NAME;
		this.isTrackLink = true;
	}
}
