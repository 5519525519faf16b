/*
 * Maps a ring_shohin element to one product with two price slots and matching fixed_price_flg
 * elements, plus three numbered image slots with captions. Flags, prices and codes are all kept as
 * strings, unlike the boolean flags in other classes here, so nothing is parsed at read time. A
 * nested mono_shn_tkch_ctgr_l_list element is read into a MonoShnTkchCtgrLList object.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ring_shohin", strict=false)
public class RingShohin
{
    //==========================================================================
    //
    // ■フィールド
    //
    //==========================================================================
    @Element(name="fixed_price_flg_1", required=false)
	public String fixedPriceFlg1;
    /**
     * fixedPriceFlg2 matches price2 by number, as fixedPriceFlg1 matches price1; each is read on
     * its own and can be null.
     */
    @Element(name="fixed_price_flg_2", required=false)
	public String fixedPriceFlg2;
    @Element(name="mono_shn_shubetsu_cd", required=false)
	public String monoShnShubetsuCd;
    /**
     * Null when the element is absent; Shohin reads an element with the same name.
     */
    @Element(name="mono_shn_tkch_ctgr_l_list", required=false)
	public MonoShnTkchCtgrLList monoShnTkchCtgrLList;
    /**
     * newArrivalFlg is a string rather than a boolean, so a missing element gives null and any
     * value is kept as text.
     */
    @Element(name="new_arrival_flg", required=false)
	public String newArrivalFlg;
	/**
	 * Prices are kept as strings, so convert them before any arithmetic or numeric comparison, and
	 * expect null when the element is missing.
	 */
	@Element(name="price_1", required=false)
	public String price1;
	@Element(name="price_2", required=false)
	public String price2;
	@Element(name="product_cd", required=false)
	public String productCd;
	@Element(name="shohin_caption", required=false)
	public String shohinCaption;
	@Element(name="shohin_detail", required=false)
	public String shohinDetail;
	@Element(name="shohin_image_caption_1", required=false)
	public String shohinImageCaption1;
	@Element(name="shohin_image_caption_2", required=false)
	public String shohinImageCaption2;
	@Element(name="shohin_image_caption_3", required=false)
	public String shohinImageCaption3;
	/**
	 * Image URLs 1 to 3 line up by number with shohinImageCaption1 to 3.
	 */
	@Element(name="shohin_image_url_1", required=false)
	public String shohinImageUrl1;
	@Element(name="shohin_image_url_2", required=false)
	public String shohinImageUrl2;
	@Element(name="shohin_image_url_3", required=false)
	public String shohinImageUrl3;
	@Element(name="shohin_nm", required=false)
	public String shohinNm;
    
    //==========================================================================
    //
    // ■メソッド
    //
    //==========================================================================
    /** コンストラクタ */
    public RingShohin()
    {
    }
}
