/*
 * Gathers inline product_type entries into a field that shares the wrapper's name; the field is
 * null when no entries appear.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "product_type_list", strict = false)
public class ProductTypeList {

    @ElementList(entry = "product_type", inline = true, required = false, name = "product_type")
    public List<ProductType> productTypeList;

}
