/*
 * One product_type entry: an availability flag that reads false when absent, a type name and a
 * link URL.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "product_type", strict = false)
public class ProductType {

    @Element(name = "available", required = false)
    public boolean available;

    @Element(name = "type_name", required = false)
    public String typeName;

    @Element(name = "link_url", required = false)
    public String linkUrl;

}
