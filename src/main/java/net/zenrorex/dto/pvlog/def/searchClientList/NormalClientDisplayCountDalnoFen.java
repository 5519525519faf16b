package net.Zenrorex.dto.pvlog.def.searchClientList;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds no fields; code, data and seq go straight to DalnoFenParam.
 */
public final class NormalClientDisplayCountDalnoFen extends DalnoFenParam {

    /**
     * コンストラクタ
     */
    public NormalClientDisplayCountDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
