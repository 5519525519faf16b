/*
 * Builds a link-click record from the caller's page name. prop1 is concatThree of the app prefix,
 * the page name and a fixed suffix, linkName joins the page name and suffix, and isTrackLink is
 * set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.text.AppCommonUtils;

public class ClickCompanyLinkDto extends TrackLinkInfo {
	private final static int ID = 2776;
	private final static String EVENT_NAME = "-クリップ個社押下";

	public ClickCompanyLinkDto(String pageName) {
		this.id = ID;
		this.prop1 = AppCommonUtils.concatThree("zexy:android:",pageName, EVENT_NAME);
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.isTrackLink = true;
		this.linkName = AppCommonUtils.concatTwo(pageName, EVENT_NAME);
	}
}
