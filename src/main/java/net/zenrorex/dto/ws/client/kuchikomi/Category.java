/*
 * Binds one category element's code and name children to strings; a missing child leaves its field
 * null and unknown children are skipped.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="category", strict=false)
public class Category {
    @Element(name="category_cd", required=false)
    public String categoryCd;
    @Element(name="category_nm", required=false)
    public String categoryNm;
}
