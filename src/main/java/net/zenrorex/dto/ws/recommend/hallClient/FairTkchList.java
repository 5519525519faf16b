package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　参加特典リスト
 *
 */
@Root(name = "fair_tkch_list", strict = false)
public class FairTkchList {
	/**
	 * 参加特典
	 */
	@ElementList(required = false, name="fair_tkch"
			, entry="fair_tkch", empty=true , inline=true)
	public List<FairTkch> fairTkch;
}
