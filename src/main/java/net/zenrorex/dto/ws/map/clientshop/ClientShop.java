/*
 * Maps one client_shop element of the catalogue map response to public fields that the Simple XML
 * reader fills. strict=false lets unknown elements pass without error. required=false on every
 * field means a missing element leaves that field null.
 */
package net.Zenrorex.dto.ws.map.clientshop;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * カタログマップ取得
 *
 */
@Root(name = "client_shop", strict = false)
public class ClientShop {

    @Element(name = "client_info", required = false)
    public ClientInfo clientInfo;

    /**
     * A boxed Boolean, so an absent element leaves null rather than false; check for null before
     * unboxing.
     */
    @Element(name = "shop_nm_view_flg", required = false)
    public Boolean shopNmViewFlg;

    @Element(name = "shop_nm", required = false)
    public String shopNm;

    /**
     * Coordinates and distance arrive as text and are kept as strings, so callers do any numeric
     * conversion.
     */
    @Element(name = "longitude", required = false)
    public String longitude;

    @Element(name = "latitude", required = false)
    public String latitude;

    @Element(name = "distance", required = false)
    public String distance;

    @Element(name = "shop_image_url", required = false)
    public String shopImageUrl;

    @Element(name = "access_1", required = false)
    public String access1;

    @Element(name = "access_2", required = false)
    public String access2;

    @Element(name = "access_3", required = false)
    public String access3;

    @Element(name = "area_nm", required = false)
    public String areaNm;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "area_cd", required = false)
    public String areaCd;

}
