/*
 * Builds a link-click record with its own ID and suffix. prop1 joins the app prefix, the page name
 * and the suffix, linkName joins only the page name and suffix, and isTrackLink is set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.text.AppCommonUtils;

public class ClickRalneZoDto extends TrackLinkInfo {

	private final static int ID = 2778;
	private final static String EVENT_NAME = "-クリップフェア一覧押下";

	public ClickRalneZoDto(String pageName) {

		this.id = ID;
		this.prop1 = AppCommonUtils.concatThree("zexy:android:",pageName, EVENT_NAME);
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.isTrackLink = true;
		this.linkName = AppCommonUtils.concatTwo(pageName, EVENT_NAME);
	}
}
