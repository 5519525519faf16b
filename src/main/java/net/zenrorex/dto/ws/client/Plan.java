/*
 * One plan entry with its name, content text and sort number, all optional strings. The sort
 * number is not parsed, so string order applies.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "plan", strict = false)
public class Plan {
	@Element(name = "plan_naiyo", required = false)
	public String planNaiyo;
	@Element(name = "plan_nm", required = false)
	public String planNm;
	@Element(name = "plan_sort_no", required = false)
	public String planSortNo;
}
