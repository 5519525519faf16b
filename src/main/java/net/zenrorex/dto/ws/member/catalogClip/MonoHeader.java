/*
 * Mono header strings: main image URL, gyoshu code and name, client logo image and group name.
 * Each is optional and null when its element is missing.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_header")
public class MonoHeader {
    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "client_logo_image", required = false)
    public String clientLogoImage;
    @Element(name = "gyoshu_nm", required = false)
    public String gyoshuNm;
    @Element(name = "group_nm", required = false)
    public String groupNm;

}
