package analytics2;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * Builds a search-list analytics record with its own ID, NAME and CHANNEL, copying the caller's
 * prop15 into both prop15 and eVar13.
 */
public class ShopSearchPage extends TrackLinkInfo {
	private static final int    ID = 133;
	private static final String NAME = "03.エステ:ショップリスト";

	private static final String CHANNEL = "03.エステ:店舗検索";

	public ShopSearchPage(String prop4,
						  String prop15,
						  String prop16,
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
		// Only event1 is sent, and unlike the other records that set events, this one carries no
		// products.
		this.events = TrackingHelper.getParametersComma(new String[]{"event1"});
		this.prop15 = prop15;
		this.eVar13 = prop15;
		this.prop4 = prop4;
		this.prop16 = prop16;
		this.prop52 = prop52;
	}
}
