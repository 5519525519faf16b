/*
 * Extends EventTimebetsuYoyaku with a FairTourYoyakuDto and is FairEventYoyakuDto's list element.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.EventTimebetsuYoyaku;

public class EventTimebetsuYoyakuDto extends EventTimebetsuYoyaku {

    public FairTourYoyakuDto fairTourYoyaku; // フェアツアー予約情報

}
