/*
 * Builds a record with the same page name and channel as HallDetailTelDto but under a different
 * ID. It takes prop51 from the caller instead of deriving it from a flag, and a null prop51 is
 * stored as is.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallDetailTelReservationDto extends TrackLinkInfo {
	private final static int ID = 10011;
	private final static String NAME = "01.結婚式場:式場詳細 - このフェアをTELで予約（ボタン押下）";
	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailTelReservationDto(String hallCd, String productCode,
			String prop51) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop51 = prop51;
		this.eVar51 ="D=c51";
		this.prop4 = hallCd;this.prop16 = hallCd;
		this.products = productCode;
	}

}
