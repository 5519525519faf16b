/*
 * Collects the reserve_history entries under reserve_history_list.
 */
package net.Zenrorex.dto.ws.member.reserveHistory;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reserve_history_list", strict = false)
public class ReserveHistoryList {
	/**
	 * Inline, so entries are direct children; the list stays null when none appear.
	 */
	@ElementList(entry = "reserve_history", inline = true, name = "reserve_history", required = false)
	public List<ReserveHistory> reserveHistoryList;

}
