/*
 * Maps one mono_shn_tkch element of the product master response. Every field is read as a string,
 * including disp_order, the flag and count, so callers handle any numeric or flag meaning. A
 * missing element leaves its field null.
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
@Root(name = "mono_shn_tkch", strict = false)
public class MonoShnTkch {

    @Element(name = "mono_shn_tkch_cd", required = false)
    public String monoShnTkchCd;

    @Element(name = "mono_shn_tkch_nm", required = false)
    public String monoShnTkchNm;

    @Element(name = "disp_order", required = false)
    public String dispOrder;

    @Element(name = "mono_shn_tkch_outline", required = false)
    public String monoShnTkchOutline;

    @Element(name = "ref_function_disp_flg", required = false)
    public String refFunctionDispFlg;

    @Element(name = "count", required = false)
    public String count;

}
