package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　フェア情報リスト
 *
 */
@Root(name = "fair_info_list", strict = false)
public class FairInfoList {
	/**
	 * フェア情報
	 */
	@ElementList(required = false, name="fair_info"
			, entry="fair_info", empty=true , inline=true)
	public List<FairInfo> fairInfo;
}
