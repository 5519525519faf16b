/*
 * Collects top-level category entries placed inline under photo_category_l_list. PhotoCassette
 * reads this from its photo_category_l_list child.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="photo_category_l_list", strict = false)
public class PhotoCategoryLList {
	
	@ElementList(name="photo_category_l", entry="photo_category_l", inline=true, empty=true, required=false)
	public List<PhotoCategoryL> photoCategoryL;

}
