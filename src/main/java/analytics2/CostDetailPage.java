/*
 * Fills the inherited tracking fields for the course detail screen. It uses fixed ids and names,
 * prop10 set to "plan", and events built from prodView and event2. The caller's link name, eVar13
 * (also into prop15), eVar14 (as prop16), products and prop52 are copied in.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class CostDetailPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:個社詳細";

	private static final String NAME = "03.エステ:コース詳細";
	private static final int ID = 136;

	public CostDetailPage(String linkname, String eVar13, String eVar14,
			String products, String prop52) {
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;

		this.prop3 = "esthe";

		this.prop10 = "plan";
		this.prop1 = "zexy:android:" + NAME;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.events = TrackingHelper.getParametersComma(new String[] {
				"prodView", "event2" });

		this.prop15 = eVar13;
		this.eVar13 = eVar13;
		this.prop4 = linkname;
		this.prop16 = eVar14;
		this.prop52 = prop52;
		this.products = products;
	}
}
