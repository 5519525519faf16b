/*
 * Maps fair_event_yoyaku, whose only mapped child is event_timebetsu_yoyaku_list; unknown children
 * are skipped.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fair_event_yoyaku", strict = false)
public class FairEventYoyaku {
	@Element(name = "event_timebetsu_yoyaku_list", required = false)
	public EventTimebetsuYoyakuList eventTimebetsuYoyakuList;

}
