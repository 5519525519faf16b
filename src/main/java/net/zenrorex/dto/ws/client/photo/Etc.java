/*
 * Binds the etc element of a gallery entry, giving a photo sub-category as a code and name pair.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="etc", strict = false)
public class Etc {

	@Element(name="photo_sub_category_cd", required=false)
	public String photoSubCategoryCd;
	
	@Element(name="photo_sub_category_nm", required=false)
	public String photoSubCategoryNm;

}
