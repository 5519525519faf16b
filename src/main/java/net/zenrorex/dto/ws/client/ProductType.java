/*
 * One product_type entry. available is a primitive boolean, so it is false both when the element
 * is missing and when it says false; count stays unparsed text.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "product_type", strict = false)
public class ProductType {
  @Element(name = "available", required = false)
  public boolean available;
  @Element(name = "count", required = false)
  public String count;
  @Element(name = "link_url", required = false)
  public String linkUrl;
  @Element(name = "type_name", required = false)
  public String typeName;
}
