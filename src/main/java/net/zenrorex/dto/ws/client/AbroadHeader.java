/*
 * Holds the six optional text fields of the abroad_header element, read by Simple XML;
 * strict=false skips unknown elements, and missing ones stay null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="abroad_header", strict=false)
public class AbroadHeader {
	@Element(name="group_nm", required=false) public String groupNm;
	@Element(name="gyoshu_cd", required=false) public String gyoshuCd;
	@Element(name="gyoshu_nm", required=false) public String gyoshuNm;
	@Element(name="license_1", required=false) public String license1;
	@Element(name="license_2", required=false) public String license2;
	@Element(name="main_image_url", required=false) public String mainImageUrl;
}
