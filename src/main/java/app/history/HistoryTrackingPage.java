/*
 * Fixed tracking-link data for the history page. The fr argument goes into prop52 only when it is
 * non-empty, so a null or empty value leaves prop52 as inherited.
 */
package app.history;

import android.text.TextUtils;

import app.param.base.TrackLinkInfo;

public class HistoryTrackingPage extends TrackLinkInfo
{
	private static final String CHANNEL = "履歴";
	private static final int ID = 5;
	private static final String NAME = "履歴";

	public HistoryTrackingPage(String fr)
	{
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:履歴";
		prop11 = "D=ch";
		prop12 = "D=pageName";
		if(!TextUtils.isEmpty(fr))
			prop52 = fr;
	}
}
