/*
 * Page-tracking payload with a fixed id, page name and channel. The area value is copied into both
 * eVar13 and prop15, and searchWord goes to prop52 unconditionally.
 */
package app.tracking2;

import app.common.MiscUtils;
import app.param.base.TrackLinkInfo;

public class AreaSelectEvent extends TrackLinkInfo {
    private static final String NAME = "02.ジュエリー:地域選択";
    private static final String CHANNEL = "02.ジュエリー:地域選択";
    private static final int ID = 115;

    public AreaSelectEvent(String product, String area, String hybridState, String eVar7, String campaign, String searchWord) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11 = "D=ch";
        prop12 = "D=pageName";

        eVar13 = area;
        prop15 = area;

        prop4 = product;
        prop16 = hybridState;

        // eVar7, event33 and campaign are set together, and only when eVar7 passes
        // MiscUtils.isNotBlank. Otherwise all three keep their inherited values and the campaign
        // argument is ignored.
        if(MiscUtils.isNotBlank(eVar7)) {
            this.eVar7 = eVar7;
            events = "event33";
            this.campaign = campaign;
        }

        prop52 = searchWord;
    }

}
