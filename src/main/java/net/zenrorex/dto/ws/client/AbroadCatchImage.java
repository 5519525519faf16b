/*
 * Maps the abroad_catch_image XML element onto public fields through Simple XML. strict=false lets
 * unknown child elements pass without error, and every field is optional, so any element that is
 * absent leaves its field null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="abroad_catch_image", strict=false)
public class AbroadCatchImage {
	@Element(name="main_catch", required=false) public String mainCatch;
	@Element(name="main_copy", required=false) public String mainCopy;
	@Element(name="sub_image_1_url", required=false) public String subImage1Url;
	@Element(name="sub_image_2_url", required=false) public String subImage2Url;
	@Element(name="sub_image_3_url", required=false) public String subImage3Url;
	@Element(name="sub_image_caption_1", required=false) public String subImageCaption1;
	@Element(name="sub_image_caption_2", required=false) public String subImageCaption2;
	@Element(name="sub_image_caption_3", required=false) public String subImageCaption3;
}
