package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　新着情報
 *
 */
@Root(name = "new_arrival", strict = false)
public class NewArrival {

	/**
	 * 掲載希望内容
	 */
	@Element(required = false, name="keisai_hope_naiyo")
	public String keisaiHopeNaiyo;
	/**
	 * 掲載開始日
	 */
	@Element(required = false, name="keisai_start_date")
	public String keisaiStartDate;
	/**
	 * リンクURL
	 */
	@Element(required = false, name="link_url")
	public String linkUrl;
}
