/*
 * Maps the fair_yoyaku element that a ReserveHistory entry may carry. Its event list nests
 * FairEventYoyakuList, then FairEventYoyaku, EventTimebetsuYoyakuList and EventTimebetsuYoyaku,
 * down to FairTourYoyaku.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_yoyaku", strict = false)
public class FairYoyaku {
	/**
	 * Start and end times stay strings; only fair_hold_date is read into a Date.
	 */
	@Element(name = "fair_end_time", required = false)
	public String fairEndTime;

	@Element(name = "fair_event_yoyaku_list", required = false)
	public FairEventYoyakuList fairEventYoyakuList;

	@Element(name = "fair_hold_date", required = false)
	public Date fairHoldDate;

	@Element(name = "fair_nm", required = false)
	public String fairNm;

	@Element(name = "fair_start_time", required = false)
	public String fairStartTime;

	/**
	 * Boxed Long, null when the id element is absent.
	 */
	@Element(name = "fair_yoyaku_id", required = false)
	public Long fairYoyakuId;

	@Element(name = "net_cancel_flg", required = false)
	public String netCancelFlg;

	@Element(name = "real_time_fair_flg", required = false)
	public String realTimeFairFlg;

	@Element(name = "tour_flg", required = false)
	public String tourFlg;

}
