/*
 * Same field layout as the bridal fair view-all link, differing only in id 30281 and its NAME. The
 * caller's prop4 fills both prop4 and prop16, and prop25, eVar21, products and events are copied
 * unchanged.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場詳細 - ブライダルフェア - クリップ登録
 */
public class BridalFairDetailLink extends TrackLinkInfo {
    private static final int ID = 30281;
    private static final String NAME = "結婚式場詳細 - ブライダルフェア - クリップ登録_フェア";

    public BridalFairDetailLink(String prop4, String prop25, String eVar21, String products, String events) {
        super();
        this.id = ID;
        this.prop1 = "wedapp:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = prop4;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = prop4;
        this.prop25 = prop25;
        this.eVar21 = eVar21;
        this.products = products;
        this.events = events;
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
