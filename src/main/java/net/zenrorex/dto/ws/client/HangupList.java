/*
 * Collects the hangup entries placed inline under hangup_list into Hangup objects. The list may be
 * null when no entries appear.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="hangup_list",strict = false)
public class HangupList {
	@ElementList(empty=true, name="hangup", entry="hangup", inline=true,required=false)
	public List<Hangup> hangup;
}
