/*
 * Fills the inherited tracking fields for the shop information screen. It uses prop10 set to
 * "base" and events built from prodView and event2. The link name, eVar13 (also into prop15),
 * eVar14 (as prop16), prop52 and products are copied in.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopInfoPage extends TrackLinkInfo {
	private static final String CHANNEL = "03.エステ:個社詳細";
	private static final String NAME = "03.エステ:屋号情報";
	private static final int ID = 157;

	public ShopInfoPage(String linkName, String eVar13, String eVar14,
			String products, String prop52) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;

		prop3 = "esthe";

                prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop10 = "base";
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
