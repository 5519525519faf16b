/*
 * Builds a link-tracking record for a banner tap: ID 30027, the name after a fixed prefix in
 * prop1, and prop4 set to the search type that CallbackWrapper derives from the given context.
 */
package net.Zenrorex.sc.dto.def.other;

import android.content.Context;
import app.param.base.TrackLinkInfo;
import app.search4.CallbackWrapper;

/**
 * 花嫁バナー押下
 */
public class BrideBannerTapEvent extends TrackLinkInfo {
	private static final int ID = 30027;
	private static final String NAME = "その他 - 花嫁バナー押下";

	public BrideBannerTapEvent(Context context) {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop4 = CallbackWrapper.getSearchType(context);
		isTrackLink = true;
		linkName = NAME;
	}
}
