/*
 * Maps a nijikai_catch_image element onto public string fields: a main catch and copy plus three
 * numbered sub-image slots, each with a URL, caption and catch text. Simple XML fills the fields
 * by element name, and absent elements leave them null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, unknown child elements are ignored instead of failing the read.
 */
@Root(name="nijikai_catch_image", strict=false)    
public class NijikaiCatchImage
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="main_catch", required=false)
    public String mainCatch;
    @Element(name="main_copy", required=false)
    public String mainCopy;
    /**
     * The slots run in parallel: subImage1Url, subImageCaption1 and subImageCatch1 go together,
     * and any one of them can be null without the others being null.
     */
    @Element(name="sub_image_1_url", required=false)
	public String subImage1Url;
	@Element(name="sub_image_2_url", required=false)
	public String subImage2Url;
	@Element(name="sub_image_3_url", required=false)
	public String subImage3Url;
	@Element(name="sub_image_caption_1", required=false)
	public String subImageCaption1;
	@Element(name="sub_image_caption_2", required=false)
	public String subImageCaption2;
	@Element(name="sub_image_caption_3", required=false)
	public String subImageCaption3;
	@Element(name="sub_image_catch_1", required=false)
	public String subImageCatch1;
	@Element(name="sub_image_catch_2", required=false)
	public String subImageCatch2;
	@Element(name="sub_image_catch_3", required=false)
	public String subImageCatch3;

    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public NijikaiCatchImage()
    {
    }
}
