/*
 * Binds a middle-level photo category as a code and name pair. It is the leaf of the cassette's
 * category tree.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="photo_category_m", strict = false)
public class PhotoCategoryM {

	@Element(name="photo_category_m_cd", required=false)
	public String photoCategoryMCd;
	
	@Element(name="photo_category_m_nm", required=false)
	public String photoCategoryMNm;
	
}
