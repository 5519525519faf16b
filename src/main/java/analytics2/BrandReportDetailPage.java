/*
 * Fills the inherited tracking fields for the brand report detail screen. The id, page name,
 * channel and the prop1, prop3, prop11 and prop12 values are fixed. The caller's link name, eVar13
 * (copied into prop15 as well), eVar14 (stored as prop16), products and prop52 are copied in.
 */
package analytics2;

import app.param.base.TrackLinkInfo;

public class BrandReportDetailPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:ブランドレポート";
	private static final String NAME = "03.エステ:ブランドレポート詳細";
	private static final int ID = 30002;

	public BrandReportDetailPage(String linkname, String eVar13, String eVar14,
			String products, String prop52) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;

		this.prop3 = "esthe";

		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		this.prop15 = eVar13;
		this.eVar13 = eVar13;
		this.prop4 = linkname;
		this.prop16 = eVar14;
		this.prop52 = prop52;
		this.products = products;
	}
}
