/*
 * Maps one catalog_clip XML element to four public string fields; unknown child elements are
 * skipped, and an absent element leaves its field null.
 */
package net.Zenrorex.dto.ws.member.catalogClip.add;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="catalog_clip", strict=false)
public class CatalogClip {		
	@Element(name="catalog_clip_id",required=false)
	public String catalogClipId;
	
	@Element(name="client_cd",required=false)
	public String clientCd;
	
	@Element(name="gyoshu_cd",required=false)
	public String gyoshuCd;
	
	@Element(name="product_cd",required=false)
	public String productCd;
}
