package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　フェアリスト
 *
 */
@Root(name = "fair_list", strict = false)
public class RalneZo {
	/**
	 * フェア
	 */
	@ElementList(required = false, name="fair"
			, entry="fair", empty=true , inline=true)
	public List<Fair> fair;
}
