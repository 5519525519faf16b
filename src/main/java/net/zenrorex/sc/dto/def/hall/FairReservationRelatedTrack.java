/*
 * Builds the tracking record for the related-fair list on the fair reservation page; the hall code
 * and product pass through TrackingHelper formatting, while events are stored as given.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * フェア予約申し込み関連フェア一覧ページ計測
 */
public class FairReservationRelatedTrack extends TrackLinkInfo
{
	/**
	 * Public, so code outside this class can refer to this ID.
	 */
	public final static int ID = 30060;
	private final static String NAME = "01.結婚式場:フェア予約申し込み関連フェア一覧";

	private final static String CHANNEL = "01.結婚式場:フェア予約申し込み";

	public FairReservationRelatedTrack(final String pHanCd, final String pProduct, final String pEvents)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;
		prop1            = "zexy:android:" + NAME;
		prop3            = "wedding";
		prop4            = TrackingHelper.getHanCdParam(pHanCd);
		prop10           = "fair";
		prop11           = "D=ch";
		prop12           = "D=pageName";

		// The single product is wrapped in a one-element array for the semicolon formatter.
		products         = TrackingHelper.getParametersSemicolon(true, new String[]{pProduct});
		events = pEvents;
	}
}
