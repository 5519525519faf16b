/*
 * Builds the tracking record for the TEL viewing-reservation button on hall detail, from fixed
 * names plus the hall and fair codes given.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 「TELで見学予約」ボタン押下時 計測
 */
public class HallDetailTelViewingReservationTrack extends TrackLinkInfo
{
	private final static int ID = 10014;
	private final static String NAME = "01.結婚式場:式場詳細 - TELで見学予約（ボタン押下）";

	private final static String CHANNEL = "01.結婚式場:式場詳細";

	public HallDetailTelViewingReservationTrack(final String pHanCd, final String pFairCode)
	{
		super();

		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "wedding";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop51 = "body_tour_tel";
		this.eVar51 = "D=c51";

		this.prop4 = pHanCd;
		// Reads prop4 set just above, so both hold the hall code.
		this.prop16 = prop4;
		this.products = pFairCode;
	}
}
