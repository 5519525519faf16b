/*
 * Collects each product_type child of product_type_list, written inline, into a list held by
 * AvailableProducts.
 */
package net.Zenrorex.dto.ws.search.clientname;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="product_type_list")
public class ProductTypeList {

    @ElementList(required = false, name = "product_type", entry = "product_type", empty=true, inline=true)
    public List<ProductType> productType;

}
