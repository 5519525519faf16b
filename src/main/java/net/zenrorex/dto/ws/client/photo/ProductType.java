/*
 * Binds one product_type entry with its name, availability, link and count.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.math.BigInteger;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="product_type", strict = false)
public class ProductType {

	@Element(name="type_name", required=false)
	public String typeName;
	
	@Element(name="available", required=false)
	public boolean available;
	
	@Element(name="link_url", required=false)
	public String linkUrl;
	
	/**
	 * BigInteger, so a missing count is null while a missing available stays false.
	 */
	@Element(name="count", required=false)
	public BigInteger count;
	
}
