/*
 * Builds an analytics record that sends only event20 together with the caller's prop4, prop16,
 * prop25 and products. It takes no prop15 or prop52, so this constructor never sets eVar13, prop15
 * or prop52.
 */
package analytics2;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class ShopInfoPage2 extends TrackLinkInfo {
	private static final int    ID = 140;
	private static final String NAME = "03.エステ:店舗情報 - クリップ登録";
	private static final String CHANNEL = "03.エステ:個社詳細";

	public ShopInfoPage2(String prop4,
						 String prop16,
						 String prop25,
						 String products
	) {
		super();
		this.id = ID;
		this.pageName = NAME;
		this.channel = CHANNEL;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = "esthe";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		this.events = TrackingHelper.getParametersComma(new String[]{"event20"});
		this.prop4 = prop4;
		this.prop16 = prop16;
		this.prop25 = prop25;
		this.products = products;
	}
}
