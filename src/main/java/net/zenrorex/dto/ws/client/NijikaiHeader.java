/*
 * Carries the nijikai_header element as paired code and name strings plus a main image URL. Each
 * code and its name are read independently, so one can be present while the other is null. The
 * non-strict root skips unknown elements.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nijikai_header", strict = false)
public class NijikaiHeader {
	@Element(name = "area_cd", required = false)
	public String areaCd;
	@Element(name = "area_nm", required = false)
	public String areaNm;
	@Element(name = "group_nm", required = false)
	public String groupNm;
	@Element(name = "gyoshu_cd", required = false)
	public String gyoshuCd;
	@Element(name = "gyoshu_nm", required = false)
	public String gyoshuNm;
	@Element(name = "han_cd", required = false)
	public String hanCd;
	@Element(name = "han_nm", required = false)
	public String hanNm;
	@Element(name = "main_image_url", required = false)
	public String mainImageUrl;
	@Element(name = "todofuken_cd", required = false)
	public String todofukenCd;
	@Element(name = "todofuken_nm", required = false)
	public String todofukenNm;
}
