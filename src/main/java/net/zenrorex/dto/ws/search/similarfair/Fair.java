/*
 * Binds a fair element that pairs a product code with a nested similar_fair element, which is read
 * as SimilarFair.
 */
package net.Zenrorex.dto.ws.search.similarfair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair", strict = false)
public class Fair {
    @Element(name = "product_cd", required = false)
    public String productCd;
    @Element(name = "similar_fair", required = false)
    public SimilarFair similarFair;
}
