package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　クライアント情報
 *
 */
@Root(name = "client_info", strict = false)
public class ClientInfo {
	/**
	 * クライアントコード
	 */
	@Element(required = false, name="client_cd")
	public String clientCd;
	/**
	 * 業種コード
	 */
	@Element(required = false, name="gyoshu_cd")
	public String gyoshuCd;
	/**
	 * クライアント名
	 */
	@Element(required = false, name="client_nm")
	public String clientNm;
	/**
	 * パック区分
	 */
	@Element(required = false, name="pack_kbn")
	public String packKbn;
	/**
	 * ホール種類名
	 */
	@Element(required = false, name="hall_type_nm")
	public String hallTypeNm;
	/**
	 * 代表画像URL
	 */
	@Element(required = false, name="main_image_url")
	public String mainImageUrl;
	/**
	 * サブ画像1URL
	 */
	@Element(required = false, name="sub_image_1_url")
	public String subImage1Url;
	/**
	 * サブ画像2URL
	 */
	@Element(required = false, name="sub_image_2_url")
	public String subImage2Url;
	/**
	 * サブ画像3URL
	 */
	@Element(required = false, name="sub_image_3_url")
	public String subImage3Url;
	/**
	 * サブ画像4URL
	 */
	@Element(required = false, name="sub_image_4_url")
	public String subImage4Url;
	/**
	 * サブ画像5URL
	 */
	@Element(required = false, name="sub_image_5_url")
	public String subImage5Url;
	/**
	 * 少人数イメージ_代表画像URL
	 */
	@Element(required = false, name="shoninzu_main_image_url")
	public String shoninzuMainImageUrl;
	/**
	 * 少人数イメージ_サブ画像URL
	 */
	@Element(required = false, name="shoninzu_sub_image_url")
	public String shoninzuSubImageUrl;
}
