/*
 * Binds a pre_connect element to four optional text fields: a member id and nickname, plus an
 * encrypt_invitation_id and an invitation_nickname, each held as received.
 */
package net.Zenrorex.dto.ws.member.couple;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pre_connect", strict = false)
public class PreConnect {

	@Element(name = "member_id", required = false)
	public String memberId;

	@Element(name = "nickname", required = false)
	public String nickname;

	@Element(name = "encrypt_invitation_id", required = false)
	public String encryptInvitationId;

	@Element(name = "invitation_nickname", required = false)
	public String invitationNickname;
}
