package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　フェア受付状況
 *
 */
@Root(name = "fair_uketsuke_status", strict = false)
public class FairUketsukeStatus {
	/**
	 * フェア予約URL
	 */
	@Element(required = false, name="fair_yoyaku_url")
	public String fairYoyakuUrl;
	/**
	 * フェア受付方法区分
	 */
	@Element(required = false, name="uketsuke_how_kbn")
	public String uketsukeHowKbn;
}
