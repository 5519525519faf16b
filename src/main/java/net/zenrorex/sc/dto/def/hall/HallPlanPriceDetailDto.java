/*
 * Builds the page-view record for a hall's price and plan detail, sending the product-view event
 * and event2 together.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 式場詳細 - 料金例・プラン詳細viewイベント用DTO
 */
public class HallPlanPriceDetailDto extends TrackLinkInfo {

	private static final int ID = 4719;

	private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン詳細";

	private static final String CHANNEL = "01.結婚式場:式場詳細";

	public HallPlanPriceDetailDto(String measureCode, String shopCd, String planNo) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop3 = "wedding";
		prop10 = "plan";
		prop11 = "D=ch";
		prop12 = "D=pageName";

		events = TrackingHelper
				.getParametersComma(new String[]{"prodView", "event2"});

		// The measure code fills both prop4 and prop16; the plan number, not the shop code, goes
		// into products, and the shop code goes into prop26.
		prop4 = measureCode;
		prop16 = measureCode;
		prop26 = shopCd;
		products = planNo;
	}

}
