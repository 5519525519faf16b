package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　エリアリスト
 *
 */
@Root(name = "area_list", strict = false)
public class AreaList {
	/**
	 * エリア
	 */
	@ElementList(required = false, name="area"
			, entry="area", empty=true , inline=true)
	public List<Area> area;
}
