/*
 * Maps the cpl_connect element to two member id strings, both optional.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "cpl_connect", strict = false)
public class CoupleConnect {
	/**
	 * Read from cpl_connect_member_id, so the field name differs from the XML name.
	 */
	@Element(name = "cpl_connect_member_id", required = false)
	public String coupleConnectMemberId;

	@Element(name = "member_id", required = false)
	public String memberId;

}
