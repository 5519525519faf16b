/*
 * Builds a record for the hall keyword list with a fixed ID, page name and channel. The
 * constructor takes no input, so all instances are identical.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallSensitiveKeywordListDto extends TrackLinkInfo {
	private final static int ID = 2108;
	private final static String NAME = "式場感性キーワード一覧";
	private final static String CHANNEL = "フィード";

	public HallSensitiveKeywordListDto() {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;

		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
	}
}
