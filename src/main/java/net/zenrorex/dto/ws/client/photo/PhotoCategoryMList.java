/*
 * Gathers photo_category_m entries placed inline under photo_category_m_list, so each
 * PhotoCategoryL owns its own separate list.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="photo_category_m_list", strict = false)
public class PhotoCategoryMList {

	@ElementList(name="photo_category_m", entry="photo_category_m", inline=true, empty=true, required=false)
	public List<PhotoCategoryM> photoCategoryM;
	
}
