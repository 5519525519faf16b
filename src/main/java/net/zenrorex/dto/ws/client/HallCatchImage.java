/*
 * Reads hall_catch_image through Simple XML into a main catch and copy, a nested ClientTkchList
 * and three numbered sub-image slots. All fields are optional and default to null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_catch_image",strict = false)
public class HallCatchImage {
	@Element(required=false,name="client_tkch_list")
	public ClientTkchList clientTkchList;
	@Element(required=false,name="main_catch")
	public String mainCatch;
	@Element(required=false,name="main_copy")
	public String mainCopy;
	/**
	 * Each sub-image slot n has a URL, a caption and a catch field sharing the suffix n, and each
	 * can be null on its own.
	 */
	@Element(required=false,name="sub_image_1_url")
	public String subImage1Url;
	@Element(required=false,name="sub_image_2_url")
	public String subImage2Url;
	@Element(required=false,name="sub_image_3_url")
	public String subImage3Url;
	@Element(required=false,name="sub_image_caption_1")
	public String subImageCaption1;
	@Element(required=false,name="sub_image_caption_2")
	public String subImageCaption2;
	@Element(required=false,name="sub_image_caption_3")
	public String subImageCaption3;
	@Element(required=false,name="sub_image_catch_1")
	public String subImageCatch1;
	@Element(required=false,name="sub_image_catch_2")
	public String subImageCatch2;
	@Element(required=false,name="sub_image_catch_3")
	public String subImageCatch3;
}
