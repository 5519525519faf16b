/*
 * Records the hall free-word search page with fixed events and the typed keyword in eVar10.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.common.MiscUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallFreeWordSearchDto extends TrackLinkInfo {

    private static final String NAME = "01.結婚式場:フリーワード検索";
    /**
     * The channel is the same string as the page name.
     */
    private static final String CHANNEL = NAME;
    private static final int ID = 56;

    public HallFreeWordSearchDto(String keyword) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        events = TrackingHelper.getParametersComma("event1", "event14", "event15");
        // A keyword that isNotBlank rejects gives an empty string. Otherwise each ASCII space
        // becomes +, so a b  c gives a+b++c, while full-width spaces are kept.
        eVar10 = MiscUtils.isNotBlank(keyword) ? keyword.replaceAll(" ", "+") : "";
    }
}
