/*
 * Inline ArrayList of M-level entries under mono_shn_tkch_ctgr_m_list; when no entries appear, the
 * field is left null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch_ctgr_m_list")
public class MonoShnTkchCtgrMList {
    @ElementList(inline = true, required = false, name = "mono_shn_tkch_ctgr_m", entry = "mono_shn_tkch_ctgr_m", empty = true)
    public ArrayList<MonoShnTkchCtgrM> monoShnTkchCtgrM;
}
