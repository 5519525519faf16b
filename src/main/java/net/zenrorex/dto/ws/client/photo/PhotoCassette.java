/*
 * Binds one photo_cassette element: up to six image URLs with matching captions, cassette texts, a
 * flag and a nested category tree. Numbered fields pair by index, so image_3_url goes with
 * image_caption_3. A missing slot leaves only its own field null.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="photo_cassette", strict = false)
public class PhotoCassette {

	@Element(name="photo_step_kbn", required=false)
	public String photoStepKbn;
	
	/**
	 * Slots are fixed fields, so an image_7_url element would be ignored under the non-strict
	 * root.
	 */
	@Element(name="image_1_url", required=false)
	public String image1Url;
	
	@Element(name="image_2_url", required=false)
	public String image2Url;
	
	@Element(name="image_3_url", required=false)
	public String image3Url;
	
	@Element(name="image_4_url", required=false)
	public String image4Url;
	
	@Element(name="image_5_url", required=false)
	public String image5Url;
	
	@Element(name="image_6_url", required=false)
	public String image6Url;
	
	@Element(name="image_caption_1", required=false)
	public String imageCaption1;
	
	@Element(name="image_caption_2", required=false)
	public String imageCaption2;
	
	@Element(name="image_caption_3", required=false)
	public String imageCaption3;
	
	@Element(name="image_caption_4", required=false)
	public String imageCaption4;
	
	@Element(name="image_caption_5", required=false)
	public String imageCaption5;
	
	@Element(name="image_caption_6", required=false)
	public String imageCaption6;
	
	@Element(name="cassette_type", required=false)
	public String cassetteType;
	
	@Element(name="cassette_detail_title", required=false)
	public String cassetteDetailTitle;
	
	@Element(name="cassette_detail_explain", required=false)
	public String cassetteDetailExplain;
	
	/**
	 * Primitive boolean, so an absent element reads as false.
	 */
	@Element(name="keisai_otoshi_fin_flg_6", required=false)
	public boolean keisaiOtoshiFinFlg6;
	
	/**
	 * Entry point to a two-level tree of photo_category_l entries, each holding its own
	 * photo_category_m list.
	 */
	@Element(name="photo_category_l_list", required=false)
	public PhotoCategoryLList photoCategoryLList;
	
}
