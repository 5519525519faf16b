/*
 * Binds a shohin element: a product code, a name, an image URL and a nested ClientInfo. It is not
 * final and serves as the base that RingShohin extends.
 */
package net.Zenrorex.dto.ws.search.shohin;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shohin", strict = false)
public class Shohin {
    @Element(name = "client_info", required = false)
    public ClientInfo clientInfo;
    @Element(name = "product_cd", required = false)
    public String productCd;
    @Element(name = "shohin_image_url", required = false)
    public String shohinImageUrl;
    @Element(name = "shohin_nm", required = false)
    public String shohinNm;
}
