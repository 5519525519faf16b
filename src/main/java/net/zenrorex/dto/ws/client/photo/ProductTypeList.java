/*
 * Collects the product_type entries found inline under product_type_list into a list of
 * ProductType.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="product_type_list", strict = false)
public class ProductTypeList {
	
	@ElementList(name="product_type", entry="product_type", inline=true, empty=true, required=false)
	public List<ProductType> productType;
	
}
