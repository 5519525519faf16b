/*
 * Builds the inquiry input record for a hall with a fixed page name and channel. The hall code
 * goes only to prop4, and prop16 is left unset, unlike most hall records here.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class InquiryInputDto extends TrackLinkInfo {
	private final static int ID = 36;
	private final static String NAME = "01.結婚式場:問合せ申し込み - 入力";
	private final static String CHANNEL = "01.結婚式場:問合せ申し込み";

	public InquiryInputDto(String hallCd, String productCode) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";

		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop4 = hallCd;
		this.products = productCode;
	}

}
