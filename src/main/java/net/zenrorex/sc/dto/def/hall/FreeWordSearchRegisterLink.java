/*
 * Builds the link-tracking record for registering a clip from free-word search. Every variable
 * part, events included, comes from the caller unchanged.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 「フリーワード検索」クリップ登録
 *
 */
public class FreeWordSearchRegisterLink extends TrackLinkInfo {
    private static final int ID = 30151;
    private static final String NAME = "01.結婚式場:フリーワード検索 - クリップ登録";

    public FreeWordSearchRegisterLink(final String prop3,
                                      final String prop4,
                                      final String prop25,
                                      final String products,
                                      final String events) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        this.prop3 = prop3;
        this.prop4 = prop4;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // Uses the parameter, so it matches the this.prop4 set just above.
        prop16 = prop4;
        this.prop25 = prop25;
        this.products = products;
        // Events are not fixed here, unlike the fair-detail register links.
        this.events = events;
        linkName = NAME;
        isTrackLink = true;
    }
}
