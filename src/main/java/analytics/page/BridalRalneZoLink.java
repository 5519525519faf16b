/*
 * Link-tracking record with id 30109. Unlike the bridal fair detail links, it takes no eVar21
 * argument and leaves prop2 unset. The caller's prop4 fills both prop4 and prop16, and prop25,
 * products and events are copied as given.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場:ブライダルフェア一覧 - クリップ登録
 */
public class BridalRalneZoLink extends TrackLinkInfo {
    private static final int ID = 30109;
    private static final String NAME = "01.結婚式場:ブライダルフェア一覧 - クリップ登録";

    public BridalRalneZoLink(String prop4, String prop25, String products, String events) {
        super();
        this.id = ID;
        this.prop1 = "wedapp:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = prop4;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = prop4;
        this.prop25 = prop25;
        this.products = products;
        this.events = events;
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
