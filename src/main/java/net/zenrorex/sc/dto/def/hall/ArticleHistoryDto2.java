/*
 * Builds a record for the article history screen with a fixed ID, page name, channel and props.
 * The constructor takes no input, so every instance is identical.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class ArticleHistoryDto2 extends TrackLinkInfo {
	private final static int ID = 2689;
	private final static String NAME = "記事履歴";
	private final static String CHANNEL = "記事履歴";

	public ArticleHistoryDto2() {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;

		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
	}

}
