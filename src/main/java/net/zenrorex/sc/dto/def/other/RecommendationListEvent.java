/*
 * Builds a page record for the recommendation list with ID 10022, with pageName and channel both
 * set to the public NAME. The caller's eVar48 and eVar49 are copied in.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * おすすめ一覧
 */
public class RecommendationListEvent extends TrackLinkInfo {
	private static final int ID = 10022;
	public static final String NAME = "おすすめ一覧";
	private static final String CHANNEL = NAME;

	public RecommendationListEvent(String eVar48 , String eVar49) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		this.eVar48 = eVar48;
		// A null eVar49 is skipped, so the field keeps the value the base class gave it, while
		// eVar48 is copied even when null.
		if (eVar49!=null) {
			this.eVar49 = eVar49;
		}
	}
}
