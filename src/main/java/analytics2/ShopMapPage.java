/*
 * Fills the inherited tracking fields for the shop map screen, with events built from prodView and
 * event2. The link name, eVar13 (also into prop15), eVar14 (as prop16), prop52 and products are
 * copied from the caller.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopMapPage extends TrackLinkInfo {

	private static final String CHANNEL = "03.エステ:個社詳細";
	private static final String NAME = "03.エステ:個社地図";
	private static final int ID = 160;



	public ShopMapPage(String linkName, String eVar13, String eVar14,
			String products, String prop52) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;

		prop3 = "esthe";

		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		events = TrackingHelper.getParametersComma(new String[] { "prodView",
				"event2" });

		prop15 = eVar13;
		this.eVar13 = eVar13;
		prop4 = linkName;
		prop16 = eVar14;
		this.prop52 = prop52;
		this.products = products;
	}
}
