/*
 * Binds a shohin XML element with a single image URL and caption, a single price kept as text and
 * a nested MonoShnTkchCtgrLList; unmapped elements are skipped and an absent one leaves null.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shohin", strict = false)
public class Shohin {
	@Element(name = "shohin_image_url", required = false)
	public String shohinImageUrl;

	@Element(name = "shohin_image_caption", required = false)
	public String shohinImageCaption;

	@Element(name = "shohin_nm", required = false)
	public String shohinNm;

	@Element(name = "product_cd", required = false)
	public String productCd;

	@Element(name = "shohin_caption", required = false)
	public String shohinCaption;

	@Element(name = "price", required = false)
	public String price;

	@Element(name = "mono_shn_tkch_ctgr_l_list", required = false)
	public MonoShnTkchCtgrLList monoShnTkchCtgrLList;
}
