/*
 * Maps one photo_gallery element into product, catch and area strings, plus nested client info, a
 * photo cassette and an uketsuke status.
 */
package net.Zenrorex.dto.ws.search.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Gallery
 *
 */
@Root(name="photo_gallery", strict=false)
public class PhotoGallery {
	@Element(required=false, name= "product_cd")
	public String productCd;
	@Element(required=false, name= "main_catch")
	public String mainCatch;
	@Element(required=false, name= "area_cd")
	public String areaCd;
	@Element(required=false, name= "area_nm")
	public String areaNm;
	/**
	 * Each nested object is optional, so it may be null and needs a check before use.
	 */
	@Element(required=false, name= "client_info")
	public ClientInfo clientInfo;
	@Element(required=false, name= "photo_cassette")
	public PhotoCassette photoCassette;
	@Element(required=false, name= "client_uketsuke_status")
	public ClientUketsukeStatus clientUketsukeStatus;
}
