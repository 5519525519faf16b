/*
 * Fills the inherited tracking fields for a member top screen under the shop detail channel, with
 * events built from prodView and event2. It copies link name, eVar13 (also into prop15), eVar14
 * (as prop16), prop52 and products.
 */
package analytics2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class FlowerClubMemberTopPage extends TrackLinkInfo {

	private static final String CHANNEL = "03.エステ:個社詳細";
	private static final String NAME = "03.エステ:花カフェ会員トップ";
	private static final int ID = 167;

	public FlowerClubMemberTopPage(String linkName, String eVar13,
			String eVar14, String products, String prop52) {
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
