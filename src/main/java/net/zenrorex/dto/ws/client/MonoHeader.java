/*
 * Carries header strings and image URLs from the mono_header element. Fields are optional and stay
 * null when absent, and the non-strict root skips any extra elements in the input.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mono_header", strict = false)
public class MonoHeader {
	@Element(name = "client_logo_image_url", required = false)
	public String clientLogoImageUrl;
	@Element(name = "group_nm", required = false)
	public String groupNm;
	@Element(name = "gyoshu_cd", required = false)
	public String gyoshuCd;
	@Element(name = "gyoshu_nm", required = false)
	public String gyoshuNm;
	@Element(name = "main_image_url", required = false)
	public String mainImageUrl;
}
