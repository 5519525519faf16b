package net.Zenrorex.dto.ws.mirerio;

/**
 * 取得対象全パターン返却_レスポンスパラメータ
 * 　PUSNA復習リコメンデーション
 *
 */

public class MirerioRecommendResults {
	/**
	 * PUSNAキーワードサンプルデータＩＤ
	 */
	public String personalizedRecomKbnId;
	/**
	 * 送信メッセージ
	 */
	public String pushMessage;
	/**
	 * 記事コード
	 */
	public String articleCd;
	/**
	 * トピックコード
	 */
	public String topicCd;
	/**
	 * フィード種別
	 */
	public String feedKbn;
	/**
	 * クライアントコード
	 */
	public String clientCd;
	/**
	 * URL（詳細）
	 */
	public String detailUrl;
	/**
	 * 記事タイトル
	 */
	public String title;
	/**
	 * サムネイルURL
	 */
	public String thumbnailUrl;
}
