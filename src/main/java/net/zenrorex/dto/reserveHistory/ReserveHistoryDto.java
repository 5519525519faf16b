/*
 * Extends ReserveHistory with KengakuYoyakuDto, FairYoyakuDto and a Date, and FairYoyakuDto nests
 * FairEventYoyakuDto lists beneath.
 */
package net.Zenrorex.dto.reserveHistory;

import java.util.Date;

import net.Zenrorex.dto.ws.member.reserveHistory.ReserveHistory;

public class ReserveHistoryDto extends ReserveHistory {

    public KengakuYoyakuDto kengakuYoyaku; // 見学予約

    public FairYoyakuDto fairYoyaku; // フェア予約

    public Date currentDate; // 現在日時
}
