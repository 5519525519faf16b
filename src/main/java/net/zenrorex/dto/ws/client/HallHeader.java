/*
 * Holds the header fields for a hall, read by Simple XML from hall_header, as plain optional
 * strings.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_header",strict = false)
public class HallHeader {
	/**
	 * Codes and names arrive in pairs such as area_cd and area_nm, each read on its own with no
	 * cross-check, so either can be null while the other is set.
	 */
	@Element(required=false,name="area_cd")
	public String areaCd;
	@Element(required=false,name="area_nm")
	public String areaNm;
	@Element(required=false,name="client_tkch_cd")
	public String clientTkchCd;
	@Element(required=false,name="client_tkch_nm")
	public String clientTkchNm;
	@Element(required=false,name="group_nm")
	public String groupNm;
	@Element(required=false,name="gyoshu_cd")
	public String gyoshuCd;
	@Element(required=false,name="gyoshu_nm")
	public String gyoshuNm;
	@Element(required=false,name="han_cd")
	public String hanCd;
	@Element(required=false,name="han_nm")
	public String hanNm;
	@Element(required=false,name="main_image_url")
	public String mainImageUrl;
	@Element(required=false,name="pack_kbn")
	public String packKbn;
	@Element(required=false,name="resort_client_cd")
	public String resortClientCd;
	@Element(required=false,name="todofuken_cd")
	public String todofukenCd;
	@Element(required=false,name="todofuken_nm")
	public String todofukenNm;
}
