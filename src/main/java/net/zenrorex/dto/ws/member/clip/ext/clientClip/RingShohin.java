/*
 * Binds a ring_shohin XML element to public fields through Simple XML, and strict = false makes
 * the reader skip any child element not mapped here. It carries three numbered image URL and
 * caption pairs, two numbered price and flag pairs, and a nested MonoShnTkchCtgrLList.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import net.Zenrorex.dto.ws.member.catalogClip.MonoShnTkchCtgrLList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ring_shohin", strict = false)
public class RingShohin {
	/**
	 * Every element is optional, so an absent one leaves its field null and each numbered slot
	 * needs a null check before use.
	 */
	@Element(name = "shohin_image_url_1", required = false)
	public String shohinImageUrl1;

	@Element(name = "shohin_image_caption_1", required = false)
	public String shohinImageCaption1;

	@Element(name = "shohin_image_url_2", required = false)
	public String shohinImageUrl2;

	@Element(name = "shohin_image_caption_2", required = false)
	public String shohinImageCaption2;

	@Element(name = "shohin_image_url_3", required = false)
	public String shohinImageUrl3;

	@Element(name = "shohin_image_caption_3", required = false)
	public String shohinImageCaption3;

	@Element(name = "shohin_nm", required = false)
	public String shohinNm;

	@Element(name = "product_cd", required = false)
	public String productCd;

	@Element(name = "new_arrival_flg", required = false)
	public String newArrivalFlg;

	@Element(name = "fixed_price_flg_1", required = false)
	public String fixedPriceFlg1;

	/**
	 * Prices stay as raw text with no numeric conversion, so any parsing falls to the caller.
	 */
	@Element(name = "price_1", required = false)
	public String price1;

	@Element(name = "fixed_price_flg_2", required = false)
	public String fixedPriceFlg2;

	@Element(name = "price_2", required = false)
	public String price2;

	@Element(name = "mono_shn_shubetsu_cd", required = false)
	public String monoShnShubetsuCd;

	@Element(name = "shohin_detail", required = false)
	public String shohinDetail;

	@Element(name = "shohin_caption", required = false)
	public String shohinCaption;

	@Element(name = "mono_shn_tkch_ctgr_l_list", required = false)
	public MonoShnTkchCtgrLList monoShnTkchCtgrLList;
}
