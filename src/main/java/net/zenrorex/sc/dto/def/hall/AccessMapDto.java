/*
 * Fills a TrackLinkInfo record for the hall access-map view with a fixed ID, page name and
 * channel, and adds the caller's hall code and product code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class AccessMapDto extends TrackLinkInfo {
	private final static int ID = 42;
	private final static String NAME = "01.結婚式場:アクセス情報:地図表示";
	private final static String CHANNEL = "01.結婚式場:アクセス情報";

	public AccessMapDto(String hallCd, String productCode) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";

		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		// The events value comes from TrackingHelper.getParametersComma over three fixed names, so
		// it is the same for every instance.
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView","event2","event24"});
		this.prop4 = hallCd;this.prop16 = hallCd;
		this.products = productCode;
	}

}
