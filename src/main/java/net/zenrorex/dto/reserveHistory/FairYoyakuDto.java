/*
 * Extends FairYoyaku with a FairEventYoyakuDto list, and ReserveHistoryDto holds it as fairYoyaku.
 */
package net.Zenrorex.dto.reserveHistory;

import java.util.List;

import net.Zenrorex.dto.ws.member.reserveHistory.FairYoyaku;

public class FairYoyakuDto extends FairYoyaku {

    public List<FairEventYoyakuDto> fairEventYoyakuList; // フェアイベント関連の予約情報

}
