package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　結婚スタイルリスト
 *
 */
@Root(name = "wedding_style_list", strict = false)
public class WeddingStyleList {
	/**
	 * 結婚スタイル
	 */
	@ElementList(required = false, name="wedding_style"
			, entry="wedding_style", empty=true , inline=true)
	public List<WeddingStyle> weddingStyle;
}
