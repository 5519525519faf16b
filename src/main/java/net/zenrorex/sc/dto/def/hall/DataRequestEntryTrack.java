/*
 * Builds the tracking record for the input step of the brochure-request page from fixed page and
 * channel names plus the caller's hall code and plan code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 資料請求申し込み入力ページ計測
 */
public class DataRequestEntryTrack extends TrackLinkInfo
{
	private final static int ID = 33;
	private final static String NAME = "01.結婚式場:資料請求申し込み - 入力";

	private final static String CHANNEL = "01.結婚式場:資料請求申し込み";

	public DataRequestEntryTrack(final String pHanCd, final String pPlanCode)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;

		prop1            = "zexy:android:" + NAME;
		prop3            = "wedding";
		prop11           = "D=ch";
		prop12           = "D=pageName";

		prop4            = pHanCd;
		// The plan code goes straight into products with no formatting.
		products         = pPlanCode;
	}
}
