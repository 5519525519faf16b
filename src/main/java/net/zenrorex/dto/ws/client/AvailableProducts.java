/*
 * Wraps a single optional product_type_list element, and the field stays null when that element is
 * absent.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="available_products", strict=false)
public class AvailableProducts {
	@Element(name="product_type_list", required=false) public ProductTypeList productTypeList;
}
