/*
 * Wraps the product_type_list child of a client's available_products element; the field is null
 * when that child is absent.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "available_products", strict = false)
public class AvailableProducts {

    @Element(name = "product_type_list", required = false)
    public ProductTypeList productTypeList;

}
