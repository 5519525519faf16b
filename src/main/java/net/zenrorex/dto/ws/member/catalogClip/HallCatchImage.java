/*
 * Catch text for a hall: main catch and copy, three numbered sub-image slots each with a URL,
 * caption and catch, and a nested ClientTkchList. Slots match by suffix, so sub_image_2_url,
 * sub_image_caption_2 and sub_image_catch_2 describe one image. Any of these fields may be null
 * independently.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "hall_catch_image")
public class HallCatchImage {
    @Element(name = "main_catch", required = false)
    public String mainCatch;
    @Element(name = "main_copy", required = false)
    public String mainCopy;
    @Element(name = "sub_image_1_url", required = false)
    public String subImage1Url;
    @Element(name = "sub_image_caption_1", required = false)
    public String subImageCaption1;
    @Element(name = "sub_image_catch_1", required = false)
    public String subImageCatch1;
    @Element(name = "sub_image_2_url", required = false)
    public String subImage2Url;
    @Element(name = "sub_image_caption_2", required = false)
    public String subImageCaption2;
    @Element(name = "sub_image_catch_2", required = false)
    public String subImageCatch2;
    @Element(name = "sub_image_3_url", required = false)
    public String subImage3Url;
    @Element(name = "sub_image_caption_3", required = false)
    public String subImageCaption3;
    @Element(name = "sub_image_catch_3", required = false)
    public String subImageCatch3;
    /**
     * Both this wrapper and the list inside it can be null, so check each before iterating.
     */
    @Element(name = "client_tkch_list", required = false)
    public ClientTkchList clientTkchList;


}
