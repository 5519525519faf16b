/*
 * Member-free subclass of FairTourYoyaku, held by EventTimebetsuYoyakuDto as fairTourYoyaku.
 */
package net.Zenrorex.dto.reserveHistory;

import net.Zenrorex.dto.ws.member.reserveHistory.FairTourYoyaku;

public class FairTourYoyakuDto extends FairTourYoyaku {

    // 持っているプロパティはない
}
