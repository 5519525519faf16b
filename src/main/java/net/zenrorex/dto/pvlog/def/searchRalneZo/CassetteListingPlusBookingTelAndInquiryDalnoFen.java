package net.Zenrorex.dto.pvlog.def.searchRalneZo;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds nothing to DalnoFenParam; the class type alone identifies this log.
 */
public final class CassetteListingPlusBookingTelAndInquiryDalnoFen extends DalnoFenParam {

    public CassetteListingPlusBookingTelAndInquiryDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
