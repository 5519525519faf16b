/*
 * Maps one new_arrival XML element onto public string fields through Simple XML annotations. Every
 * field is optional, and unknown child elements are skipped because the root is non-strict. All
 * values stay raw text, so callers parse or compare them.
 */
package net.Zenrorex.dto.ws.client.newarrival;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="new_arrival", strict = false)
public class NewArrival {
	
	@Element(name="product_cd", required=false)
	public String productCd;
	
	@Element(name="link_kbn", required=false)
	public String linkKbn;
	
	@Element(name="keisai_hope_naiyo", required=false)
	public String keisaiHopeNaiyo;
	
	/**
	 * Kept as the unparsed element text, and no date format is enforced here.
	 */
	@Element(name="keisai_start_date", required=false)
	public String keisaiStartDate;
	
	@Element(name="auto_link_url", required=false)
	public String autoLinkUrl;
	
	@Element(name="zexy_etc_link_url", required=false)
	public String zexyEtcLinkUrl;
	
	@Element(name="mb_auto_link_url", required=false)
	public String mbAutoLinkUrl;
	
	@Element(name="fair_product_cd", required=false)
	public String fairProductCd;
	
	@Element(name="exp_report_product_cd", required=false)
	public String expReportProductCd;
	
	@Element(name="photo_product_cd", required=false)
	public String photoProductCd;
	
}
