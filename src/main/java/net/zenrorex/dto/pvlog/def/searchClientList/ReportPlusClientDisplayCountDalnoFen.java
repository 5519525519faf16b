package net.Zenrorex.dto.pvlog.def.searchClientList;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Final and stateless; only the type differs from DalnoFenParam.
 */
public final class ReportPlusClientDisplayCountDalnoFen extends DalnoFenParam {

    /**
     * コンストラクタ
     */
    public ReportPlusClientDisplayCountDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
