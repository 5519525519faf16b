/*
 * Builds an analytics record for a product view with prodView and event2 and the caller's
 * products, copying prop15 into both prop15 and eVar13.
 */
package analytics2;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class TopPage extends TrackLinkInfo {
	private static final int    ID = 134;
	private static final String NAME = "03.エステ:サロンTOP";
	private static final String CHANNEL = "03.エステ:個社詳細";

	public TopPage(String prop4,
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
		// Of the records shown here, only this one sets prop10, and always to "base".
		this.prop10 = "base";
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
