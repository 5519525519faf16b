/*
 * Builds the tracking record for the find-fair button in the hall detail's scroll-lock area, from
 * fixed names, prop52 and eVar52 constants plus the caller's hall and fair codes.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場詳細のフェアを探す（ボタン押下）スクロールロック計測
 */
public class HallDetailFairScrollLockTrack extends TrackLinkInfo
{
	private final static int ID = 10003;
	private final static String NAME = "01.結婚式場:式場詳細 - フェアを探す（ボタン押下）スクロールロック";

	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailFairScrollLockTrack(final String pHanCd, final String pFairCode)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;

		prop1            = "zexy:android:" + NAME;
		prop3            = "wedding";
		prop11           = "D=ch";
		prop12           = "D=pageName";
		prop52           = "lockbtn_srcfair";
		eVar52           = "D=c52";

		prop4            = pHanCd;
		// Must follow the prop4 assignment, so both carry the hall code.
		prop16           = prop4;
		products         = pFairCode;
	}
}
