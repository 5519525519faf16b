/*
 * Binds the wedding_hall element of a gallery entry: the hall name and its photo wedding category
 * as a code and name pair.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="wedding_hall", strict = false)
public class WeddingHall {

	@Element(name="wedding_hall_nm", required=false)
	public String weddingHallNm;
	
	@Element(name="photo_wedding_category_cd", required=false)
	public String photoWeddingCategoryCd;
	
	@Element(name="photo_wedding_category_nm", required=false)
	public String photoWeddingCategoryNm;
	
}
