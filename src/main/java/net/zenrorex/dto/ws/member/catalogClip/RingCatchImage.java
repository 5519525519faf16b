/*
 * Maps a ring_catch_image element to its main catch and main copy strings. It uses the same two
 * element names as NijikaiCatchImage but has no sub-image slots.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Both elements are optional and extra children are ignored, so either field can be null.
 */
@Root(name="ring_catch_image", strict=false)
public class RingCatchImage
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

    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public RingCatchImage()
    {
    }
}
