/*
 * Collects the fair_event_yoyaku entries of fair_event_yoyaku_list.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fair_event_yoyaku_list", strict = false)
public class FairEventYoyakuList {
	/**
	 * Read inline from the parent element; null if no entries appear.
	 */
	@ElementList(entry = "fair_event_yoyaku", inline = true, name = "fair_event_yoyaku", required = false)
	public List<FairEventYoyaku> fairEventYoyakuList;

}
