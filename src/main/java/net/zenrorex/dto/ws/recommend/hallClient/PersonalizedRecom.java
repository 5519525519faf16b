package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　パーソナライズリコメンデーション表示
 *
 */
@Root(name = "personalized_recom", strict = false)
public class PersonalizedRecom {
	/**
	 * パーソナライズドリコメンデーション区分ID
	 */
	@Element(required = false, name="personalized_recom_kbn_id")
	public String personalizedRecomKbnId;
	/**
	 * プッシュフラグ
	 */
	@Element(required = false, name="push_flg")
	public String pushFlg;
	/**
	 * プッシュ配信日時
	 */
	@Element(required = false, name="delivery_tm")
	public String deliveryTm;
	/**
	 * プッシュ送信メッセージ
	 */
	@Element(required = false, name="push_message")
	public String pushMessage;
	/**
	 * 画面表示メッセージ
	 */
	@Element(required = false, name="gamen_message")
	public String gamenMessage;
	/**
	 * クライアントリスト
	 */
	@Element(required = false, name="client_list")
	public ClientList clientList;
}
