/*
 * Builds the page-view payload for the enlarged catalog screen from a CatalogFeed. It turns
 * gyoshuCd into an industry value through IndustryCodes and combines the client and product codes
 * with TrackingHelper.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * カタログ拡大.
 */
public class CatalogExpansionFeed extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 2102;

	/** 画面名.  */
	private static final String NAME = "カタログ拡大";

	/**
	 * コンストラクタ.
	 * @param catalogFeed パラメータ
	 */
	public CatalogExpansionFeed(CatalogFeed catalogFeed) {
		// 項目の設定
		this.id = ID;
		this.pageName = NAME;
		this.channel = "フィード";
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = IndustryCodes.getGyoshu(catalogFeed.gyoshuCd);
		this.prop10 = "catalog";
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";

		// With a product code, prop34 receives it and prop61 receives the client and product codes
		// combined, client first. Without one, prop61 is the bare client code and prop34 is left
		// unset.
		if (catalogFeed.productCd != null) {
			this.prop34 = catalogFeed.productCd;
			this.prop61 = TrackingHelper.getParametersSemicolon(new String[]{catalogFeed.clientCd, catalogFeed.productCd});
		} else {
			this.prop61 = catalogFeed.clientCd;
		}
		this.eVar34 = "D=c34";
		this.eVar61 = "D=c61";
		// products is always built from the client code alone, whatever the product code is, using
		// the boolean overload of getParametersSemicolon.
		this.products = TrackingHelper.getParametersSemicolon(true, new String[]{catalogFeed.clientCd});
	}
}
