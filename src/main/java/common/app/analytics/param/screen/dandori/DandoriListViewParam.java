package common.app.analytics.param.screen.dandori;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ一覧 page view, with the list shown (prop2) and its order (prop3).
 */
public class DandoriListViewParam extends TrackLinkInfo {
    private static final int ID = 30416;
    private static final String NAME = "ダンドリ一覧";

    public DandoriListViewParam(String digestRate, String sort) {
        this.id = ID;
        this.pageName = NAME + " - " + digestRate;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = digestRate;
        this.prop3 = sort;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
