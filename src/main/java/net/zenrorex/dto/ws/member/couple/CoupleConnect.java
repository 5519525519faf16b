/*
 * Binds a cpl_connect element holding a kbn code, two member ids and an embedded couple
 * NormalMember.
 */
package net.Zenrorex.dto.ws.member.couple;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "cpl_connect", strict = false)
public class CoupleConnect {
	/**
	 * Primitive int: an absent element leaves 0, and non-numeric text makes deserialization fail.
	 */
	@Element(name = "cpl_connect_kbn", required = false)
	public int cplConnectKbn;

	@Element(name = "cpl_connect_member_id", required = false)
	public String cplConnectMemberId;

	@Element(name = "normal_member", required = false)
	public NormalMember normalMember;

	@Element(name = "member_id", required = false)
	public String memberId;

}
