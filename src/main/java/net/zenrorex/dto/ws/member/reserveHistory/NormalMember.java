/*
 * Maps normal_member: a member id, a sex string and an optional cpl_connect link.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "normal_member", strict = false)
public class NormalMember {
	/**
	 * Null when cpl_connect is absent.
	 */
	@Element(name = "cpl_connect", required = false)
	public CoupleConnect coupleConnect;

	@Element(name = "member_id", required = false)
	public String memberId;

	@Element(name = "sex", required = false)
	public String sex;

}
