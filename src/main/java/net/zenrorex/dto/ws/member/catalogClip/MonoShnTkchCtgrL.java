/*
 * Top tier of a three-level tree: each L entry has a code, a sort number as text, and an M list
 * whose entries hold MonoShnTkch lists.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch_ctgr_l")
public class MonoShnTkchCtgrL {
    @Element(name = "mono_shn_tkch_ctgr_l_cd", required = false)
    public String monoShnTkchCtgrLCd;
    @Element(name = "mono_shn_tkch_ctgr_m_list", required = false)
    public MonoShnTkchCtgrMList monoShnTkchCtgrMList;
    @Element(name = "mono_shn_tkch_ctgr_l_sort_no", required = false)
    public String monoShnTkchCtgrLSortNo;
}
