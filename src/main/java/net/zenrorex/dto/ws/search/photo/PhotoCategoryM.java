/*
 * Maps one photo_category_m element into a category code and a category name, both optional
 * strings read as text.
 */
package net.Zenrorex.dto.ws.search.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 写真カテゴリ情報保持用Object
 * 
 */
@Root(name = "photo_category_m",strict=false)
public class PhotoCategoryM {
	@Element(required=false, name = "photo_category_m_cd")
	public String photoCategoryMCd;
	@Element(required=false, name = "photo_category_m_nm")
	public String photoCategoryMNm;
}
