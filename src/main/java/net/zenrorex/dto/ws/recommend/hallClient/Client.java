package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　クライアント
 *
 */
@Root(name = "client", strict = false)
public class Client {
	/**
	 * クライアントコード
	 */
	@Element(required = false, name="client_cd")
	public String clientCd;
	/**
	 * クライアント名
	 */
	@Element(required = false, name="client_nm")
	public String clientNm;
	/**
	 * フリガナ
	 */
	@Element(required = false, name="client_kana_nm")
	public String clientKanaNm;
	/**
	 * クライアント_パッケージ情報
	 */
	@Element(required = false, name="hall_info")
	public HallInfo hallInfo;
	/**
	 * フェアリスト
	 */
	@Element(required = false, name="fair_list")
	public RalneZo ralneZo;
}
