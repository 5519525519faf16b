/*
 * Collects the mono_shn_tkch leaves of one M node into an ArrayList, in the order they appear in
 * the XML.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="mono_shn_tkch_list", strict=false)
public class MonoShnTkchList {
	@ElementList(name="mono_shn_tkch", inline=true, entry="mono_shn_tkch", empty=true, required=false)
	public ArrayList<MonoShnTkch> monoShnTkch;
}
