/*
 * Fills the inherited tracking fields for the course search screen, with event1 in events. The
 * link name, eVar13 (mirrored into prop15), eVar14 (as prop16) and prop52 are copied. No products
 * are taken.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class CostSearchPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:コース検索";
	private static final String NAME = "03.エステ:コース検索";
	private static final int ID = 164;

	public CostSearchPage(String linkName, String eVar13, String eVar14, String prop52) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;

		prop3 = "esthe";

		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		events = TrackingHelper.getParametersComma(new String[] { "event1" });

		prop15 = eVar13;
		this.eVar13 = eVar13;
		prop4 = linkName;
		prop16 = eVar14;
		this.prop52 = prop52;
	}
}
