/*
 * Binds the client_info block of a client fair: the client code and name, the gyoshu code, the
 * hall type name, the pack_kbn value and a set of image URLs. Every field is an optional string,
 * so an absent element leaves null and callers must check before use.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_info",strict = false)
public class ClientInfo {
    @Element(name = "client_cd",required = false)
    public String clientCd;
    @Element(name = "client_nm",required = false)
    public String clientNm;
    @Element(name = "gyoshu_cd",required = false)
    public String gyoshuCd;
    @Element(name = "hall_type_nm",required = false)
    public String hallTypeNm;
    @Element(name = "main_image_url",required = false)
    public String mainImageUrl;
    @Element(name = "pack_kbn",required = false)
    public String packKbn;
    @Element(name = "shoninzu_main_image_url",required = false)
    public String shoninzuMainImageUrl;
    @Element(name = "shoninzu_sub_image_url",required = false)
    public String shoninzuSubImageUrl;
    /**
     * The five numbered sub-image slots are separate fields, not a list. An unused slot stays null
     * rather than shrinking a collection.
     */
    @Element(name = "sub_image_1_url",required = false)
    public String subImage1Url;
    @Element(name = "sub_image_2_url",required = false)
    public String subImage2Url;
    @Element(name = "sub_image_3_url",required = false)
    public String subImage3Url;
    @Element(name = "sub_image_4_url",required = false)
    public String subImage4Url;
    @Element(name = "sub_image_5_url",required = false)
    public String subImage5Url;
}
