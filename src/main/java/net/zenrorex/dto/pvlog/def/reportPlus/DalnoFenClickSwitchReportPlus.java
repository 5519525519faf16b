/*
 * Final DalnoFenParam subclass that hands code, data and seq to the superclass and adds one string
 * constant.
 */
package net.Zenrorex.dto.pvlog.def.reportPlus;

import net.Zenrorex.dto.pvlog.DalnoFenParam;

public final class DalnoFenClickSwitchReportPlus extends DalnoFenParam {

    public static final String SW_CATCH = "1";
    /**
     * Companion declares no members, so this shared instance carries no state.
     */
    public static final Companion Companion = new Companion();

    public DalnoFenClickSwitchReportPlus(final int code, final String data, final String seq) {
        super(code, data, seq);
    }

    /**
     * コンパニオンオブジェクト
     */
    public static final class Companion {
    }

}
