/*
 * Binds the normal_member element nested in CoupleConnect, which carries a member id, a nickname
 * and an Auth.
 */
package net.Zenrorex.dto.ws.member.couple;

import net.Zenrorex.dto.ws.member.Auth;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "normal_member", strict = false)
public class NormalMember {
	@Element(name = "member_id", required = false)
	public String memberId;

	@Element(name = "nickname", required = false)
	public String nickname;

	@Element(name = "auth", required = false)
	public Auth auth;
}
