/*
 * Middle tier: one M entry with a code, a text sort number and a MonoShnTkchList of leaf entries.
 * Walking from L to M to leaf needs a null check at each list.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch_ctgr_m")
public class MonoShnTkchCtgrM {
    @Element(name = "mono_shn_tkch_ctgr_m_sort_no", required = false)
    public String monoShnTkchCtgrMSortNo;
    @Element(name = "mono_shn_tkch_ctgr_m_cd", required = false)
    public String monoShnTkchCtgrMCd;
    @Element(name = "mono_shn_tkch_list", required = false)
    public MonoShnTkchList monoShnTkchList;
}
