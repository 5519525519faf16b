/*
 * Builds the hall-detail phone-visit button record with a fixed page name, channel and prop51 tag,
 * lockbtn_tour_tel. Only the hall code, copied into prop4 and prop16, and the product code vary.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallDetailTelViewingDto extends TrackLinkInfo {
	private final static int ID = 10008;
	private final static String NAME = "01.結婚式場:式場詳細 - TELで見学予約（ボタン押下）";
	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailTelViewingDto(String hallCd, String productCode) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop51 = "lockbtn_tour_tel";
		this.eVar51 = "D=c51";
		this.prop4 = hallCd;this.prop16 = hallCd;
		this.products = productCode;
	}

}
