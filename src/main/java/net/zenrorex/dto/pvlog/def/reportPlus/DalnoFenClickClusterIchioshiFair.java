package net.Zenrorex.dto.pvlog.def.reportPlus;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds no fields; code, data and seq go straight to DalnoFenParam.
 */
public final class DalnoFenClickClusterIchioshiFair extends DalnoFenParam {

    public DalnoFenClickClusterIchioshiFair(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
