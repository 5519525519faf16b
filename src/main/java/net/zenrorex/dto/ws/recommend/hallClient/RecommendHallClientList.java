package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　クライアントリスト全体
 *
 */
@Root(name = "personalized_recom_list", strict = false)
public class RecommendHallClientList {
	/**
	 * パーソナライズリコメンデーション表示
	 */
	@ElementList(required = false, name="personalized_recom"
			, entry="personalized_recom", empty=true , inline=true)
	public List<PersonalizedRecom> personalizedRecom;
}
