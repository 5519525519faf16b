/*
 * Builds an analytics record for a product page view whose channel differs from its page name,
 * adding the prodView and event2 events to the caller's products.
 */
package analytics2;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class ProductViewPage extends TrackLinkInfo {
	private static final int    ID = 159;
	private static final String NAME = "03.エステ:個社プレミアムチケット一覧";
	private static final String CHANNEL = "03.エステ:個社詳細";

	public ProductViewPage(String prop4,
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
		this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
		this.prop15 = prop15;
		// eVar13 mirrors prop15, so both always carry the same caller value.
		this.eVar13 = prop15;
		this.prop4 = prop4;
		this.prop16 = prop16;
		this.prop52 = prop52;
		this.products = products;
	}
}
