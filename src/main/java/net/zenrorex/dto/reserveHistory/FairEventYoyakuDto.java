/*
 * Plain holder of an EventTimebetsuYoyakuDto list, kept in lists by FairYoyakuDto.
 */
package net.Zenrorex.dto.reserveHistory;

import java.util.List;

public class FairEventYoyakuDto {

    /**
     * 時間別予約リスト
     */
    public List<EventTimebetsuYoyakuDto> eventTimebetsuYoyakuList;
}
