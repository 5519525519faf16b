/*
 * Fills the inherited tracking fields for the brand report list screen with a fixed id, page name,
 * channel and prop values. It then copies prop4, prop52, eVar13 (also into prop15) and eVar14 (as
 * prop16). No products or events are set.
 */
package analytics2;

import app.param.base.TrackLinkInfo;

public class BrandReportListPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:ブランドレポート";
	private static final String NAME = "03.エステ:ブランドレポート一覧";
	private static final int ID = 30001;

	public BrandReportListPage(String prop4, String eVar13, String eVar14,
			String prop52) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;

		this.prop3 = "esthe";

		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.prop15 = eVar13;
		this.eVar13 = eVar13;
		this.prop4 = prop4;
		this.prop16 = eVar14;
		this.prop52 = prop52;
	}
}
