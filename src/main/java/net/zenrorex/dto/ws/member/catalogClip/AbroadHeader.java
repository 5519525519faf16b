/*
 * Header strings for an abroad_header block: a gyoshu code and name, a main image URL, a group
 * name and two license strings. All are optional, kept as text and left null when missing.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "abroad_header")
public class AbroadHeader {
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "gyoshu_nm", required = false)
    public String gyoshuNm;
    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;
    @Element(name = "license_1", required = false)
    public String license1;
    @Element(name = "group_nm", required = false)
    public String groupNm;
    @Element(name = "license_2", required = false)
    public String license2;
}
