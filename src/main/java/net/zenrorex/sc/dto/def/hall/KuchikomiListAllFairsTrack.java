/*
 * Builds the link-tracking record for the see-all-fairs tap on the review list; the industry code
 * is mapped through IndustryCodes for prop3, the product is semicolon-formatted, and two fixed
 * events are comma-joined.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * クチコミ一覧　＞　すべてのフェアを見る押下
 */
public class KuchikomiListAllFairsTrack extends TrackLinkInfo
{
	private static final int ID = 30209;
	private static final String NAME = "01.結婚式場:クチコミ一覧 ｰ すべてのフェアを見る押下";

	public KuchikomiListAllFairsTrack(final String pHanCd, final String pProduct, final String pGyoshuCode)
	{
		super();

		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop2 = "D=pageName";
		this.prop3 = IndustryCodes.getGyoshu(pGyoshuCode);
		this.prop4 = pHanCd;
		// Takes the raw hall code directly rather than from prop4, and both end up equal.
		this.prop16 = pHanCd;
		this.products = TrackingHelper.getParametersSemicolon(true, new String[]{pProduct});
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.linkName = NAME;
		isTrackLink = true;
	}
}
