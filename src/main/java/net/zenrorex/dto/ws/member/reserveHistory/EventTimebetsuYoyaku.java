/*
 * Maps one event_timebetsu_yoyaku element: a flag string plus an optional nested fair_tour_yoyaku.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "event_timebetsu_yoyaku", strict = false)
public class EventTimebetsuYoyaku {
	@Element(name = "customer_entry_hope_flg", required = false)
	public String customerEntryHopeFlg;

	/**
	 * Null when the entry carries no fair_tour_yoyaku child.
	 */
	@Element(name = "fair_tour_yoyaku", required = false)
	public FairTourYoyaku fairTourYoyaku;

}
