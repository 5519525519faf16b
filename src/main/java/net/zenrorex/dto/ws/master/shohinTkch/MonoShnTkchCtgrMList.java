/*
 * Lists the mid-level categories inline inside one top-level category, holding them in an
 * ArrayList of the Parcelable MonoShnTkchCtgrM.
 */
package net.Zenrorex.dto.ws.master.shohinTkch;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "mono_shn_tkch_ctgr_m_list", strict = false)
public class MonoShnTkchCtgrMList {

    @ElementList(entry="mono_shn_tkch_ctgr_m", inline=true, required=false, empty = true, name="mono_shn_tkch_ctgr_m")
    public ArrayList<MonoShnTkchCtgrM> monoShnTkchCtgrM;

}
