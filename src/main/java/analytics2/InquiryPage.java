/*
 * Fills an analytics record for a page view with a fixed ID, page name and channel, plus the
 * caller's values, copying prop15 into both prop15 and eVar13.
 */
package analytics2;

import app.param.base.TrackLinkInfo;

public class InquiryPage extends TrackLinkInfo {
	private static final int    ID = 145;
	private static final String NAME = "03.エステ:問合せ";
	private static final String CHANNEL = "03.エステ:問合せ";

	public InquiryPage(String prop4,
					   String prop15,
					   String prop16,
					   String products,
					   String prop52
	) {
		super();
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "esthe";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.prop15 = prop15;
		this.eVar13 = prop15;
		this.prop4 = prop4;
		this.prop16 = prop16;
		this.prop52 = prop52;
		// Unlike HomePage, this record also carries the caller's products string.
		this.products = products;
	}
}
