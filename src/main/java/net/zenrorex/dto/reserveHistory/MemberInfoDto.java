/*
 * Extends MemberInfo with a NormalMemberDto, which in turn holds a CoupleConnectDto.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.MemberInfo;

public class MemberInfoDto extends MemberInfo {

    public NormalMemberDto normalMemberDto; // 一般会員

}
