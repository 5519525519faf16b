/*
 * Builds the tracking record for a TEL-booking tap on the bridal fair list; it matches the inquiry
 * record except for its ID, name and prop51 value.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * ブライダルフェア一覧のTEL予約アクション計測
 */
public class BridalRalneZoTelBookingTrack extends TrackLinkInfo
{
	private final static int ID = 10025;
	private final static String NAME = "01.結婚式場:ブライダルフェア一覧 - このフェアをTELで予約（ボタン押下）";

	private final static String CHANNEL = "01.結婚式場:ブライダルフェア一覧";

	public BridalRalneZoTelBookingTrack(final String pHanCd, final String pFairCode)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;

		prop1            = "zexy:android:" + NAME;
		prop3            = "wedding";
		prop11           = "D=ch";
		prop12           = "D=pageName";
		prop51           = "body_bf_tel";
		eVar51           = "D=c51";

		prop4            = pHanCd;
		// Must follow the prop4 assignment, so both carry the hall code.
		prop16           = prop4;
		products         = pFairCode;
	}
}
