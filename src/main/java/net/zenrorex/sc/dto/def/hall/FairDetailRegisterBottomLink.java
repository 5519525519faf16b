/*
 * Builds the link-tracking record for registering a fair clip from the bottom-pinned button on the
 * fair detail page. Each caller value is copied into the field it is named after.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * フェア詳細 - クリップ登録_フェア（下部吸着）
 *
 */
public class FairDetailRegisterBottomLink  extends TrackLinkInfo {
    private static final int ID = 30265;
    private static final String NAME = "フェア詳細 - クリップ登録_フェア（下部吸着）";

    public FairDetailRegisterBottomLink(final String prop4,
                                        final String prop25,
                                        final String products,
                                        final String eVar21,
                                        final boolean eventAdded) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop3 = "wedding";
        this.prop4 = prop4;
        // prop16 mirrors the caller's prop4.
        prop16 = prop4;
        this.prop25 = prop25;
        this.eVar21 = eVar21;
        linkName = NAME;
        // eventAdded true gives "event20" and false gives "event31", so the caller decides which
        // one is sent.
        events = eventAdded ? "event20" : "event31";
        this.products = products;
        isTrackLink = true;
    }
}
