package net.Zenrorex.dto.pvlog.def.hall;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Final and stateless; only the type differs from DalnoFenParam.
 */
public final class ClientTopDalnoFen extends DalnoFenParam {

    /**
     * コンストラクタ
     */
    public ClientTopDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
