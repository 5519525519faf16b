/*
 * Maps member_info, which only wraps an optional normal_member element.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "member_info", strict = false)
public class MemberInfo {
	@Element(name = "normal_member", required = false)
	public NormalMember normalMember;

}
