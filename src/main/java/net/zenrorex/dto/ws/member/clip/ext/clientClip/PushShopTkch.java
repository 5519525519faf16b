/*
 * Maps one push_shop_tkch entry to six strings: code, name, caption, image url, image caption and
 * sort number.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="push_shop_tkch", strict=false)
public class PushShopTkch {
	@Element(name="push_shop_tkch_caption",required=false)
	public String pushShopTkchCaption;
	
	@Element(name="push_shop_tkch_cd",required=false)
	public String pushShopTkchCd;
	
	@Element(name="push_shop_tkch_image_caption",required=false)
	public String pushShopTkchImageCaption;
	
	@Element(name="push_shop_tkch_image_url",required=false)
	public String pushShopTkchImageUrl;
	
	@Element(name="push_shop_tkch_nm",required=false)
	public String pushShopTkchNm;
	
	/**
	 * The sort number stays text, so sorting by it compares strings and puts 10 before 2.
	 */
	@Element(name="push_shop_tkch_sort_no",required=false)
	public String pushShopTkchSortNo;
}
