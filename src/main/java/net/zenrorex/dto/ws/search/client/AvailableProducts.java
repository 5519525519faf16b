/*
 * Holds the available_products block, whose only content is the product_type_list wrapper, null
 * when absent.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "available_products", strict = false)
public class AvailableProducts {

    @Element(name = "product_type_list", required = false)
    public ProductTypeList productTypeList;

}
