/*
 * Same shape as Member, but bound to a member_info root, wrapping one optional NormalMember.
 */
package net.Zenrorex.dto.ws.member;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "member_info")
public class MemberInfo {
    @Element(name = "normal_member", required = false)
    public NormalMember normalMember;
}
