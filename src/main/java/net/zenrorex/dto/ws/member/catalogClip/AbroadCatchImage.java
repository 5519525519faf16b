/*
 * Holds a main catch line and copy plus up to three numbered sub-images, each a URL paired with a
 * caption. Pairs match by suffix, so sub_image_1_url goes with sub_image_caption_1. Absent slots
 * stay null, so a response with one sub-image fills only the _1 pair.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "abroad_catch_image")
public class AbroadCatchImage {
    @Element(name = "main_catch", required = false)
    public String mainCatch;
    @Element(name = "main_copy", required = false)
    public String mainCopy;
    @Element(name = "sub_image_1_url", required = false)
    public String subImage1Url;
    @Element(name = "sub_image_caption_1", required = false)
    public String subImageCaption1;
    @Element(name = "sub_image_2_url", required = false)
    public String subImage2Url;
    @Element(name = "sub_image_caption_2", required = false)
    public String subImageCaption2;
    @Element(name = "sub_image_3_url", required = false)
    public String subImage3Url;
    @Element(name = "sub_image_caption_3", required = false)
    public String subImageCaption3;

}
