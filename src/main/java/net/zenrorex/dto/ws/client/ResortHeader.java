/*
 * Carries the resort_header element as code and name string pairs for client_tkch, gyoshu, resort
 * area and resort spot, plus a group name and a main image URL. Codes and names are read
 * independently, so either may be null without the other, and unknown elements are skipped.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "resort_header", strict = false)
public class ResortHeader {
	@Element(name = "client_tkch_cd", required = false)
	public String clientTkchCd;
	@Element(name = "client_tkch_nm", required = false)
	public String clientTkchNm;
	@Element(name = "group_nm", required = false)
	public String groupNm;
	@Element(name = "gyoshu_cd", required = false)
	public String gyoshuCd;
	@Element(name = "gyoshu_nm", required = false)
	public String gyoshuNm;
	@Element(name = "main_image_url", required = false)
	public String mainImageUrl;
	@Element(name = "resort_area_cd", required = false)
	public String resortAreaCd;
	@Element(name = "resort_area_nm", required = false)
	public String resortAreaNm;
	@Element(name = "resort_spot_cd", required = false)
	public String resortSpotCd;
	@Element(name = "resort_spot_nm", required = false)
	public String resortSpotNm;
}
