/*
 * Wraps product_type_list, gathering each product_type child, placed directly inside the wrapper,
 * into ProductType objects in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "product_type_list", strict = false)
public class ProductTypeList {

    @ElementList(entry = "product_type", inline = true, empty = true, name = "product_type", required = false)
    public List<ProductType> productType;

}
