/*
 * Wraps a single optional ProductTypeList, read from the product_type_list child of
 * available_products.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "available_products")
public class AvailableProducts {
    @Element(name = "product_type_list", required = false)
    public ProductTypeList productTypeList;

}
