/*
 * One top-level product category: its code and name, the mid-level categories nested in
 * mono_shn_tkch_ctgr_m_list, and a count kept as a string.
 */
package net.Zenrorex.dto.ws.master.shohinTkch;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "mono_shn_tkch_ctgr_l", strict = false)
public class MonoShnTkchCtgrL {

    @Element(name = "mono_shn_tkch_ctgr_l_cd", required = false)
    public String monoShnTkchCtgrLCd;

    @Element(name = "mono_shn_tkch_ctgr_l_nm", required = false)
    public String monoShnTkchCtgrLNm;

    @Element(name = "mono_shn_tkch_ctgr_m_list", required = false)
    public MonoShnTkchCtgrMList monoShnTkchCtgrMList;

    @Element(name = "count", required = false)
    public String count;

}
