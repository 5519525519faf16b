/*
 * Builds the hall-detail phone-reservation button record. The rpFlag argument decides which prop51
 * tag is sent.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallDetailTelDto extends TrackLinkInfo {
	private final static int ID = 10005;
	private final static String NAME = "01.結婚式場:式場詳細 - このフェアをTELで予約（ボタン押下）";
	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailTelDto(String hallCd, String productCode,boolean rpFlag) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";

		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		// true gives rp_lockbtn_bf_tel and false gives bf_lockbtn_bf_tel. eVar51 below is "D=c51"
		// in both cases.
		this.prop51=((rpFlag==true)?("rp_lockbtn_bf_tel"):"bf_lockbtn_bf_tel");
		this.eVar51="D=c51";
		this.prop4 = hallCd;this.prop16 = hallCd;
		this.products = productCode;
	}

}
