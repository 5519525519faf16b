/*
 * Maps a shohin element to a single-price product: a code, name, caption, one image URL with its
 * caption and a nested MonoShnTkchCtgrLList. It has the same shape as RingShohin but with one
 * price and one image, and every field is optional and null when absent.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="shohin", strict=false)    
public class Shohin
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="mono_shn_tkch_ctgr_l_list", required=false)
	public MonoShnTkchCtgrLList monoShnTkchCtgrLList;
    /**
     * price is held as a string, so it must be parsed before any numeric use.
     */
    @Element(name="price", required=false)
	public String price;
    @Element(name="product_cd", required=false)
    public String productCd;
    @Element(name="shohin_caption", required=false)
	public String shohinCaption;
    @Element(name="shohin_image_caption", required=false)
    public String shohinImageCaption;
    /**
     * Only one image slot exists here, unlike the three numbered slots in RingShohin.
     */
    @Element(name="shohin_image_url", required=false)
	public String shohinImageUrl;
    @Element(name="shohin_nm", required=false)
	public String shohinNm;
	
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public Shohin()
    {
    }
}
