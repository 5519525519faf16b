package net.Zenrorex.dto.pvlog.def.clientfaq;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

/**
 * Adds nothing to DalnoFenParam; the class type alone identifies this log.
 */
public final class ClientFAQDalnoFen extends DalnoFenParam {

    public ClientFAQDalnoFen(final int code, final String data, final String seq) {
        super(code, data, seq);
    }
}
