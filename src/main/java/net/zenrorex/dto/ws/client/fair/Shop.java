/*
 * Binds one shop as three optional text fields, han_cd, shop_cd and shop_nm, each null when
 * absent.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Shop
 */
@Root(name = "shop", strict = false)
public class Shop {

    @Element(name = "han_cd", required = false)
    public String hanCd;

    @Element(name = "shop_cd", required = false)
    public String shopCd;

    @Element(name = "shop_nm", required = false)
    public String shopNm;
}
