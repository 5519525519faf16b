/*
 * Builds a product-view analytics record that sends prodView and event2 with the caller's
 * products, just as ProductViewPage does, but under its own ID and NAME.
 */
package analytics2;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class SecondaryProductPage extends TrackLinkInfo {
	private static final int    ID = 161;
	private static final String NAME = "03.エステ:個社Q&A一覧";
	private static final String CHANNEL = "03.エステ:個社詳細";

	public SecondaryProductPage(String prop4,
								String prop15,
								String prop16,
								String products,
								String prop52
	) {
		super();
		this.id = ID;
		this.pageName = NAME;
		// CHANNEL is the same string used by ProductViewPage, TopPage and ShopInfoPage2, so only
		// ID and NAME tell these records apart.
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "esthe";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
		this.prop15 = prop15;
		this.eVar13 = prop15;
		this.prop4 = prop4;
		this.prop16 = prop16;
		this.prop52 = prop52;
		this.products = products;
	}
}
