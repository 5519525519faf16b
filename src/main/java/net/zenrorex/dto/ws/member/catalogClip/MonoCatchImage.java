/*
 * Catch text for a mono client: a main catch and copy plus two sub-image URLs with no captions.
 * Each is null when its element is absent.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_catch_image")
public class MonoCatchImage {
    @Element(name = "sub_image_1_url", required = false)
    public String subImage1Url;
    @Element(name = "main_catch", required = false)
    public String mainCatch;
    @Element(name = "sub_image_2_url", required = false)
    public String subImage2Url;
    @Element(name = "main_copy", required = false)
    public String mainCopy;

}
