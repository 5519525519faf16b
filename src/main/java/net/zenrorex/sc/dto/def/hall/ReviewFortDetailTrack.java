/*
 * Builds the tracking record for the review photo detail page; prop4 gets the raw hall code while
 * prop16 gets it through TrackingHelper formatting.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

//クチコミフォト詳細
public class ReviewFortDetailTrack extends TrackLinkInfo
{
	private final static int ID = 30318;
	private final static String NAME = "01.結婚式場:クチコミフォト詳細";

	private final static String CHANNEL = "01.結婚式場:クチコミフォト詳細";

	public ReviewFortDetailTrack(final String pHanCd)
	{
		super();

		id = ID;

		pageName         = NAME;
		channel          = CHANNEL;

		// Uses channel, set just above, which equals NAME here.
		prop1            = "zexy:android:" + channel;
		prop2            = "D=pageName";
		prop3 = "wedding";
		prop4 = pHanCd;
		prop10           = "kuchikomi";
		prop16 = TrackingHelper.getHanCdParam(pHanCd);
	}
}
