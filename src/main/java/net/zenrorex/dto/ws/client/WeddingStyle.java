/*
 * Binds one wedding_style XML element to public fields through the Simple XML framework; strict =
 * false makes the parser skip child elements it does not recognise instead of failing.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Wedding style
 */
@Root(name = "wedding_style", strict = false)
public class WeddingStyle {

    @Element(name = "client_tkch_cd", required = false)
    public String clientTkchCd;

    @Element(name = "client_tkch_nm", required = false)
    public String clientTkchNm;

    @Element(name = "detail", required = false)
    public String detail;

    /**
     * The sort number is held as text, so "10" sorts before "2" unless it is parsed first.
     */
    @Element(name = "wedding_style_sort_no", required = false)
    public String weddingStyleSortNo;
}
