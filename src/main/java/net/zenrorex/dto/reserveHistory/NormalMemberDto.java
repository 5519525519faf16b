/*
 * Extends NormalMember with one CoupleConnectDto, and MemberInfoDto holds it as normalMemberDto.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.NormalMember;

public class NormalMemberDto extends NormalMember {

    public CoupleConnectDto coupleConnectDto; // カップルコネクト

}
