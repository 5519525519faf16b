package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　ホールこだわりリスト
 *
 */
@Root(name = "hall_kodawari_icon_list", strict = false)
public class HallKodawariIconList {
	/**
	 * 会場こだわり
	 */
	@ElementList(required = false, name="hall_kodawari_icon"
			, entry="hall_kodawari_icon", empty=true , inline=true)
	public List<HallKodawariIcon> hallKodawariIcon;
}
