/*
 * Collects every category element sitting directly inside category_list into a list of Category
 * objects.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="category_list", strict=false)
public class CategoryList {
    /**
     * Inline means no wrapper element surrounds the entries; if none appear, the field may remain
     * null.
     */
    @ElementList(name="category", inline=true, entry="category", required=false, empty=true)
    public List<Category> category;
}
