package net.Zenrorex.dto.pvlog.def.searchRalneZo;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds no fields; code, data and seq go straight to DalnoFenParam.
 */
public final class CassetteListingPlusBookingFairDalnoFen extends DalnoFenParam {

    public CassetteListingPlusBookingFairDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }

}
