/*
 * Reads the nijikai_catch_image element: a main catch and copy plus up to three sub-images, each
 * with its own URL, caption and catch field. All elements are optional, so any slot left out of
 * the XML stays null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nijikai_catch_image", strict = false)
public class NijikaiCatchImage {
	@Element(name = "main_catch", required = false)
	public String mainCatch;
	@Element(name = "main_copy", required = false)
	public String mainCopy;
	@Element(name = "sub_image_1_url", required = false)
	public String subImage1Url;
	/**
	 * The three sub-image groups are separate fields, not a list, so a fourth slot would need new
	 * annotated fields.
	 */
	@Element(name = "sub_image_2_url", required = false)
	public String subImage2Url;
	@Element(name = "sub_image_3_url", required = false)
	public String subImage3Url;
	@Element(name = "sub_image_caption_1", required = false)
	public String subImageCaption1;
	@Element(name = "sub_image_caption_2", required = false)
	public String subImageCaption2;
	@Element(name = "sub_image_caption_3", required = false)
	public String subImageCaption3;
	@Element(name = "sub_image_catch_1", required = false)
	public String subImageCatch1;
	@Element(name = "sub_image_catch_2", required = false)
	public String subImageCatch2;
	@Element(name = "sub_image_catch_3", required = false)
	public String subImageCatch3;
}
