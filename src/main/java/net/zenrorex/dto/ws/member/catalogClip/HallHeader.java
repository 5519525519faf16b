package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Each code has a separate name field. The two are parsed independently, so either can be null
 * while the other is set.
 */
@Root(strict = false, name = "hall_header")
public class HallHeader {
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "resort_client_cd", required = false)
    public String resortClientCd;
    @Element(name = "gyoshu_nm", required = false)
    public String gyoshuNm;
    @Element(name = "han_cd", required = false)
    public String hanCd;
    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;
    @Element(name = "area_nm", required = false)
    public String areaNm;
    @Element(name = "han_nm", required = false)
    public String hanNm;
    @Element(name = "group_nm", required = false)
    public String groupNm;
    @Element(name = "todofuken_cd", required = false)
    public String todofukenCd;
    @Element(name = "client_tkch_nm", required = false)
    public String clientTkchNm;
    @Element(name = "area_cd", required = false)
    public String areaCd;
    @Element(name = "todofuken_nm", required = false)
    public String todofukenNm;
    @Element(name = "client_tkch_cd", required = false)
    public String clientTkchCd;

}
