/*
 * Gathers the mono_shn_tkch_ctgr_l entries; the field is declared as ArrayList, so assigning it
 * needs that concrete type.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="mono_shn_tkch_ctgr_l_list", strict=false)
public class MonoShnTkchCtgrLList {
	@ElementList(name="mono_shn_tkch_ctgr_l", inline=true, entry="mono_shn_tkch_ctgr_l", empty=true, required=false)
	public ArrayList<MonoShnTkchCtgrL> monoShnTkchCtgrL;
}
