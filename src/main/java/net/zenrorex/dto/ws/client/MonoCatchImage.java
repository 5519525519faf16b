/*
 * Holds the catch text and two sub-image URLs read from the mono_catch_image element. Every field
 * is optional and stays null when its element is absent, and unlisted elements are ignored.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mono_catch_image", strict = false)
public class MonoCatchImage {
	@Element(name = "main_catch", required = false)
	public String mainCatch;
	@Element(name = "main_copy", required = false)
	public String mainCopy;
	@Element(name = "sub_image_1_url", required = false)
	public String subImage1Url;
	@Element(name = "sub_image_2_url", required = false)
	public String subImage2Url;
}
