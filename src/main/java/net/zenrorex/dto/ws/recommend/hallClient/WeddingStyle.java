package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　結婚スタイル
 *
 */
@Root(name = "wedding_style", strict = false)
public class WeddingStyle {

	/**
	 * 結婚スタイルコード
	 */
	@Element(required = false, name="wedding_style_cd")
	public String weddingStyleCd;
}
