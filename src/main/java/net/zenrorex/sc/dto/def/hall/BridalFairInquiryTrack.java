/*
 * Builds the tracking record for a fair-inquiry tap on the bridal fair list, filling inherited
 * fields from the constants below plus the caller's hall code and fair code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * ブライダルフェア一覧のフェアに関する問合せ（ボタン押下）
 */
public class BridalFairInquiryTrack extends TrackLinkInfo
{
	private final static int ID = 10026;
	private final static String NAME = "01.結婚式場:ブライダルフェア一覧 - このフェアに関する問合せ（ボタン押下）";

	private final static String CHANNEL = "01.結婚式場:ブライダルフェア一覧";

	public BridalFairInquiryTrack(final String pHanCd, final String pFairCode)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;

		prop1            = "zexy:android:" + NAME;
		prop3            = "wedding";
		prop11           = "D=ch";
		prop12           = "D=pageName";
		prop51           = "body_bf_ask";
		eVar51           = "D=c51";

		prop4            = pHanCd;
		// Must follow the prop4 assignment, so both carry the hall code.
		prop16           = prop4;
		products         = pFairCode;
	}
}
