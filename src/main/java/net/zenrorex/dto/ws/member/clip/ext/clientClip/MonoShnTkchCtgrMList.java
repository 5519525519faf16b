/*
 * Collects mono_shn_tkch_ctgr_m nodes; both Esthe and MonoShnTkchCtgrL reach this type through
 * mono_shn_tkch_ctgr_m_list.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="mono_shn_tkch_ctgr_m_list", strict=false)
public class MonoShnTkchCtgrMList {
	@ElementList(name="mono_shn_tkch_ctgr_m", inline=true, entry="mono_shn_tkch_ctgr_m", empty=true, required=false)
	public ArrayList<MonoShnTkchCtgrM> monoShnTkchCtgrM;
}
