/*
 * Fills the inherited tracking fields for the region selection screen. The channel and page name
 * share one string, and no events or products are set. The link name, eVar13 (also into prop15),
 * eVar14 (as prop16) and prop52 are copied.
 */
package analytics2;

import app.param.base.TrackLinkInfo;

public class RegionSelectPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:地域選択";
	private static final String NAME = "03.エステ:地域選択";
	private static final int ID = 131;

	public RegionSelectPage(String linkName, String eVar13, String eVar14, String prop52) {
		id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;

		this.prop3 = "esthe";

		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.prop15 = eVar13;
		this.eVar13 = eVar13;
		this.prop4 = linkName;
		this.prop16 = eVar14;
		this.prop52 = prop52;
	}
}
