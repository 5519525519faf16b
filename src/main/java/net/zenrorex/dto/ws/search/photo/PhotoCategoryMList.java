/*
 * Gathers photo_category_m entries placed directly under photo_category_m_list into a list of
 * PhotoCategoryM attached to a PhotoCassette.
 */
package net.Zenrorex.dto.ws.search.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 写真カテゴリリスト保持用Object
 * 
 */
@Root(name = "photo_category_m_list",strict=false)
public class PhotoCategoryMList {
	@ElementList(required=false, empty = true, entry = "photo_category_m", inline = true, name = "photo_category_m")
	public List<PhotoCategoryM> photoCategoryM ;
}
