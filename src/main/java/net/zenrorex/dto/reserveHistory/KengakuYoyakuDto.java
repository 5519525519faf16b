/*
 * Member-free subclass of KengakuYoyaku that ReserveHistoryDto holds as kengakuYoyaku.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.KengakuYoyaku;

public class KengakuYoyakuDto extends KengakuYoyaku {

    // 持っているプロパティはない
}
