/*
 * Member-free subclass of CoupleConnect that NormalMemberDto holds as coupleConnectDto.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.CoupleConnect;

public class CoupleConnectDto extends CoupleConnect {

    // 持っているプロパティはない
}
