/*
 * Fills the inherited tracking fields for the course reservation screen. The channel and page name
 * are both the same string. No events are set. The link name, eVar13 (also into prop15), eVar14
 * (as prop16), products and prop52 are copied from the caller.
 */
package analytics2;

import app.param.base.TrackLinkInfo;

public class CostReservationPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:コース予約";
	private static final String NAME = "03.エステ:コース予約";
	private static final int ID = 143;

	public CostReservationPage(String linkname, String eVar13, String eVar14,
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
