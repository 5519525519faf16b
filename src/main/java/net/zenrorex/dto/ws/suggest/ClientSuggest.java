/*
 * Binds one client element of a suggestion response: identifiers, names, area and station text, an
 * image URL, a pack code and a display order. Every child is optional, so absent text fields stay
 * null.
 */
package net.Zenrorex.dto.ws.suggest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client", strict = false)
public class ClientSuggest {
    @Element(name = "access_station", required = false)
    public String accessStation;
    @Element(name = "area_cd", required = false)
    public String areaCd;
    @Element(name = "area_nm", required = false)
    public String areaNm;
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    /**
     * Read as an int, so an absent disp_order leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @Element(name = "disp_order", required = false)
    public int dispOrder;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
    @Element(name = "gyoshu_nm", required = false)
    public String gyoshuNm;
    @Element(name = "han_cd", required = false)
    public String hanCd;
    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;
    @Element(name = "pack_kbn", required = false)
    public String packKbn;
    @Element(name = "resort_area_nm", required = false)
    public String resortAreaNm;
    @Element(name = "todofuken_cd", required = false)
    public String todofukenCd;
}
