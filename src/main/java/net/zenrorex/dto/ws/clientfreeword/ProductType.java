/*
 * Pairs a type_name with an available flag; the flag reads false both when the element is absent
 * and when it is explicitly false.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "product_type", strict = false)
public class ProductType {

    @Element(name = "available", required = false)
    public boolean available;

    @Element(name = "type_name", required = false)
    public String typeName;
}
