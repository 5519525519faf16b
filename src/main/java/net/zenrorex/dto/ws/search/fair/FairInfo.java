/*
 * Maps one fair_info element into a name and an accompanying text, both optional strings left null
 * when absent.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * フェア情報を取得するObject
 * 
 */
@Root(name = "fair_info",strict=false)
public class FairInfo {
	@Element(required=false, name = "fair_info_nm")
	public String fairInfoNm;
	@Element(required=false, name = "fair_info_etc")
	public String fairInfoEtc;
}
