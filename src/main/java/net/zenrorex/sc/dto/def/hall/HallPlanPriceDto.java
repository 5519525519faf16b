/*
 * Builds the page-view record for a hall's price and plan list, like the detail view but keyed by
 * the selected shop id in products.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.common.MiscUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 式場詳細 - 料金例・プランviewイベント用DTO
 */
public class HallPlanPriceDto extends TrackLinkInfo {

	private static final int ID = 18;

	private static final String NAME = "01.結婚式場:式場詳細 - 料金例・プラン";

	private static final String CHANNEL = "01.結婚式場:式場詳細";

	public HallPlanPriceDto(String measureCode, String selectShopId, String nearestStation) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop3 = "wedding";
		prop10 = "plan";
		prop11 = "D=ch";
		prop12 = "D=pageName";

		events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});

		prop4 = measureCode;
		prop16 = measureCode;
		products = selectShopId;
		// prop52 and eVar52 are set together only when the station is not blank, so a blank
		// station leaves both unset.
		if (MiscUtils.isNotBlank(nearestStation)) {
			prop52 = nearestStation;
			eVar52 = "D=c52";
		}
	}

}
