package net.Zenrorex.dto.pvlog.def.searchClientList;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds nothing to DalnoFenParam; the class type alone identifies this log.
 */
public final class NormalClientIMPDalnoFen extends DalnoFenParam {

    /**
     * コンストラクタ
     */
    public NormalClientIMPDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
