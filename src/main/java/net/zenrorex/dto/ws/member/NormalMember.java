/*
 * Carries one member's id, nickname and email strings plus two optional connection records from
 * the couple package. Strict is false and every child is optional, so a member element holding
 * only member_id still parses, with the other fields left null.
 */
package net.Zenrorex.dto.ws.member;

import net.Zenrorex.dto.ws.member.couple.CoupleConnect;
import net.Zenrorex.dto.ws.member.couple.PreConnect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "normal_member")
public class NormalMember {
    @Element(name = "member_id", required = false)
    public String memberId;
    @Element(name = "nickname", required = false)
    public String nickName;
    @Element(name = "pre_connect", required = false)
    public PreConnect preConnect;
    @Element(name = "email", required = false)
    public String email;
    @Element(name = "cpl_connect", required = false)
    public CoupleConnect coupleConnect;
}
