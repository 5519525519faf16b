/*
 * Adds one wrapper level between a client and its product_type_list, which may be absent and so
 * left null.
 */
package net.Zenrorex.dto.ws.search.clientname;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="available_products")
public class AvailableProducts {

    @Element(required = false, name = "product_type_list")
    public ProductTypeList productTypeList;

}
