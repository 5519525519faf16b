/*
 * Maps the client_info element nested in a Fair, keeping the client's codes, names and image URLs
 * as raw, unparsed strings.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取材クライアント情報を取得するObject
 * 
 */
@Root(name = "client_info",strict=false)
public class ClientInfo {
	/**
	 * Every field is optional, and the non-strict root skips unknown child elements, so any subset
	 * of these values may be null after a read.
	 */
	@Element(required=false, name = "client_cd")
	public String clientCd;
	@Element(required=false, name = "client_nm")
	public String clientNm;
	@Element(required=false, name = "hall_type_nm")
	public String hallTypeNm;
	@Element(required=false, name = "gyoshu_cd")
	public String gyoshuCd;
	@Element(required=false, name = "pack_kbn")
	public String packKbn;
	@Element(required=false, name = "main_image_url")
	public String mainImageUrl;
	/**
	 * Sub-image URLs use five fixed slots numbered 1 to 5, each mapped to its own element rather
	 * than to a list.
	 */
	@Element(required=false, name = "sub_image_1_url")
	public String subImage1Url;
	@Element(required=false, name = "sub_image_2_url")
	public String subImage2Url;
	@Element(required=false, name = "sub_image_3_url")
	public String subImage3Url;
	@Element(required=false, name = "sub_image_4_url")
	public String subImage4Url;
	@Element(required=false, name = "sub_image_5_url")
	public String subImage5Url;
	@Element(required=false, name = "shoninzu_main_image_url")
	public String shoninzuMainImageUrl;
	@Element(required=false, name = "shoninzu_sub_image_url")
	public String shoninzuSubImageUrl;
}
