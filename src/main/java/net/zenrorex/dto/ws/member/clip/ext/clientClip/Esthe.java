/*
 * Maps one esthe element: plan text kept as strings, plus three nested structures for course rows,
 * category lists and shops; ExtClip holds it under esthe.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="esthe", strict=false)
public class Esthe {
	@Element(name="charge",required=false)
	public String charge;
	
	@Element(name="course_naiyo_list",required=false)
	public CourseNaiyoList courseNaiyoList;
	
	@Element(name="esthe_image_catch",required=false)
	public String estheImageCatch;
	
	@Element(name="esthe_image_url",required=false)
	public String estheImageUrl;
	
	@Element(name="explain",required=false)
	public String explain;
	
	@Element(name="kaisu",required=false)
	public String kaisu;
	
	@Element(name="main_catch",required=false)
	public String mainCatch;
	
	@Element(name="mono_shn_tkch_ctgr_m_list",required=false)
	public MonoShnTkchCtgrMList monoShnTkchCtgrMList;
	
	@Element(name="period",required=false)
	public String period;
	
	/**
	 * Matches only an element spelled exactly perk_Flg, because element names are compared case by
	 * case.
	 */
	@Element(name="perk_Flg",required=false)
	public String perkFlg;
	
	@Element(name="perk_naiyo",required=false)
	public String perkNaiyo;
	
	@Element(name="plan_nm",required=false)
	public String planNm;
	
	/**
	 * Bound to an element literally named productCd, not the product_cd spelling used by the
	 * sibling classes.
	 */
	@Element(name="productCd",required=false)
	public String productCd;
	
	@Element(name="shop_list",required=false)
	public ShopList shopList;
	
	@Element(name="tekiyo_Cond",required=false)
	public String tekiyoCond;
}
