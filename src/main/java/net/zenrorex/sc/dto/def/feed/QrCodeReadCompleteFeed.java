/*
 * Builds the link-tracking payload sent when a QR code from the printed magazine has been read. It
 * carries the caller's page name, page ID and product code together with event34.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 情報誌「ゼクシィ」のQRコード読み取り完了.
 */
public class QrCodeReadCompleteFeed extends TrackLinkInfo {

	/** 画面ID. */
	private static final int ID = 2165;

	/** 画面名.  */
	private static final String NAME = "情報誌「ゼクシィ」のQRコード読み取り完了";

	/**
	 * コンストラクタ.
	 * @param pageName eVar7に設定する値
	 * @param pageId prop3に設定する値
	 * @param productCd 商品コード.
	 */
	public QrCodeReadCompleteFeed(String pageName, String pageId, String productCd) {
		// 項目の設定
		this.id = ID;
		this.prop1 = "zexy:android:" + NAME;
		this.prop3 = pageId;
		this.prop11 = "D=ch";
		this.prop12 = "D=pageName";
		// The pageName argument goes to eVar7, not to the inherited pageName field, and pageId
		// goes to prop3. products wraps the single productCd through the boolean overload of
		// getParametersSemicolon.
		this.products = TrackingHelper.getParametersSemicolon(true, new String[]{productCd});
		this.eVar7 = pageName;
		this.events = "event34";

		// リンクトラッキングオン
		this.isTrackLink = true;
		this.linkName = NAME;
	}
}
