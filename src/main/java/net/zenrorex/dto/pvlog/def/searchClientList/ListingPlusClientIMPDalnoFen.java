package net.Zenrorex.dto.pvlog.def.searchClientList;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Final and stateless; only the type differs from DalnoFenParam.
 */
public final class ListingPlusClientIMPDalnoFen extends DalnoFenParam {

    /**
     * コンストラクタ
     */
    public ListingPlusClientIMPDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
