/*
 * Maps one client_fair element to string fields for times, name, date, catch text and product
 * code, plus one boolean flag.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client_fair", strict=false)
public class ClientFair {
	@Element(name="end_time",required=false)
	public String endTime;
	
	@Element(name="fair_nm",required=false)
	public String fairNm;
	
	/**
	 * Stays false when hall_ichioshi_flg is absent, so a missing element and an explicit false
	 * read the same.
	 */
	@Element(name="hall_ichioshi_flg",required=false)
	public boolean hallIchioshiFlg;
	
	@Element(name="hold_date",required=false)
	public String holdDate;
	
	@Element(name="main_catch",required=false)
	public String mainCatch;
	
	@Element(name="product_cd",required=false)
	public String productCd;
	
	@Element(name="start_time",required=false)
	public String startTime;
}
