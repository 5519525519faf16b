/*
 * Wraps the normal_member element, mapped to the dandori NormalMember, inside a member_info root.
 */
package net.Zenrorex.dto.ws.member.dandori;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "member_info", strict = false)
public class MemberInfo {
	@Element(name = "normal_member", required = false)
	public NormalMember normalMember;
}
