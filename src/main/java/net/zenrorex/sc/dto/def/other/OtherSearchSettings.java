/*
 * Builds a page-style tracking record for the search settings screen under the "その他" channel,
 * setting pageName and channel rather than link fields.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

public class OtherSearchSettings extends TrackLinkInfo {
    private static final String CHANNEL = "その他";
    private static final int ID = 11;
    /**
     * Evaluates to "その他:検索設定", reused for both pageName and the prop1 suffix.
     */
    private static final String NAME = CHANNEL + ":" + "検索設定";

    public OtherSearchSettings() {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        // isTrackLink and linkName are never assigned here, so they keep the values inherited from
        // TrackLinkInfo.
        prop1 = "brideapp:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
    }
}
