/*
 * Collects the event_timebetsu_yoyaku entries found under event_timebetsu_yoyaku_list.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "event_timebetsu_yoyaku_list", strict = false)
public class EventTimebetsuYoyakuList {
	/**
	 * Inline, so entries are direct children of the parent element; if no entries appear, the
	 * field is left null.
	 */
	@ElementList(entry = "event_timebetsu_yoyaku", inline = true, name = "event_timebetsu_yoyaku", required = false)
	public List<EventTimebetsuYoyaku> eventTimebetsuYoyakuList;

}
