/*
 * Page-tracking payload with a fixed event1. Area is mirrored into eVar13 and prop15, and
 * searchWord is stored in prop52 unconditionally.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class IndustryListEvent extends TrackLinkInfo {
    private static final String NAME = "02.ジュエリー:営業集合一覧 - ジュエリー";
    private static final String CHANNEL = "02.ジュエリー:営業集合一覧 - ジュエリー";
    private static final int ID = 20004;

    /**
     * Parameters arrive in the order product, hybridState, area, unlike the sibling events, which
     * take area before hybridState.
     */
    public IndustryListEvent(String product, String hybridState, String area, String searchWord) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11= "D=ch";
        prop12 = "D=pageName";
        events = "event1";

        eVar13 = area;
        prop15 = area;

        prop4 = product;
        prop16 = hybridState;

        prop52 = searchWord;
    }
}
