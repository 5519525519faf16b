/*
 * Maps one photo_cassette element into a cassette type and step kbn, five image URL and caption
 * pairs, and a nested category list.
 */
package net.Zenrorex.dto.ws.search.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * カセットデータ保持用Object
 *
 */
@Root(name="photo_cassette", strict=false)
public class PhotoCassette {
	@Element(required=false, name= "cassette_type")
	public String cassetteType;
	@Element(required=false, name= "photo_step_kbn")
	public String photoStepKbn;
	/**
	 * Images use five fixed slots, and slot n pairs image_n_url with image_caption_n. Any slot
	 * whose elements are missing stays null, so consumers must check each URL rather than assume a
	 * count.
	 */
	@Element(required=false, name= "image_1_url")
	public String image1Url;
	@Element(required=false, name= "image_caption_1")
	public String imageCaption1;
	@Element(required=false, name= "image_2_url")
	public String image2Url;
	@Element(required=false, name= "image_caption_2")
	public String imageCaption2;
	@Element(required=false, name= "image_3_url")
	public String image3Url;
	@Element(required=false, name= "image_caption_3")
	public String imageCaption3;
	@Element(required=false, name= "image_4_url")
	public String image4Url;
	@Element(required=false, name= "image_caption_4")
	public String imageCaption4;
	@Element(required=false, name= "image_5_url")
	public String image5Url;
	@Element(required=false, name= "image_caption_5")
	public String imageCaption5;
	/**
	 * Null when photo_category_m_list is absent.
	 */
	@Element(required=false, name= "photo_category_m_list")
	public PhotoCategoryMList photoCategoryMList;
}
