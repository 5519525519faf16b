/*
 * Reads the product_type elements placed directly under product_type_list into a list of
 * ProductType, with no wrapper element.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "product_type_list", strict = false)
public class ProductTypeList {
	@ElementList(entry = "product_type", inline = true, name = "product_type", required = false, empty = true)
	public List<ProductType> productType;
}
