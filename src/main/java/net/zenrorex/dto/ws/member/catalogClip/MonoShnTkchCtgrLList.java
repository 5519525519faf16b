/*
 * Gathers the L-level entries placed directly under mono_shn_tkch_ctgr_l_list into the declared
 * ArrayList; with no entries, the field stays null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch_ctgr_l_list")
public class MonoShnTkchCtgrLList {
    @ElementList(inline = true, required = false, name = "mono_shn_tkch_ctgr_l", entry = "mono_shn_tkch_ctgr_l", empty = true)
    public ArrayList<MonoShnTkchCtgrL> monoShnTkchCtgrL;
}
