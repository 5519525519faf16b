package net.Zenrorex.dto.pvlog.def.searchRalneZo;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Final and stateless; only the type differs from DalnoFenParam.
 */
public final class ListingPlusClientFairDisplayCountDalnoFen extends DalnoFenParam {

    public ListingPlusClientFairDisplayCountDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
