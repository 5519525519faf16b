/*
 * Describes one product type offered by a client: its name, count and available values kept as
 * strings rather than numbers or booleans, plus a link.
 */
package net.Zenrorex.dto.ws.search.clientname;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="product_type")
public class ProductType {

    @Element(required = false, name = "type_name")
    public String typeName;

    @Element(required = false, name = "count")
    public String count;

    @Element(required = false, name = "available")
    public String available;

    @Element(required = false, name = "link_url")
    public String linkUrl;

}
