/*
 * Fills a link-tracking record with id 30282 and link name NAME; prop1 is "wedapp:android:"
 * followed by NAME. prop2 and prop12 hold the literal D=pageName, prop11 holds D=ch, and the
 * caller's prop4 is copied into both prop4 and prop16.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場詳細 - ブライダルフェア - 全部見る - クリップ登録
 */
public class BridalFairAllViewLink extends TrackLinkInfo {
    private static final int ID = 30282;
    private static final String NAME = "結婚式場詳細 - ブライダルフェア - 全部見る - クリップ登録_フェア";

    public BridalFairAllViewLink(String prop4, String prop25, String eVar21, String products, String events) {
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
