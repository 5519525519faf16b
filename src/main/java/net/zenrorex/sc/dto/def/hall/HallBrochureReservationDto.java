/*
 * Builds the fair-reservation button record for a hall. It uses a fixed page name, channel and
 * prop51 tag, puts the hall code in prop4 and prop16, and passes the product code through
 * unchanged.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallBrochureReservationDto extends TrackLinkInfo {
	private final static int ID = 10024;
	private final static String NAME = "01.結婚式場:ブライダルフェア一覧 - フェア予約申し込み（ボタン押下）";
	private final static String CHANNEL = "01.結婚式場:ブライダルフェア一覧";

	public HallBrochureReservationDto(String hallCd,String productCode) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";
		this.prop4=hallCd;this.prop16=hallCd;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop51="body_bf_web";
		this.eVar51 = "D=c51";
		this.products = productCode;
	}

}
