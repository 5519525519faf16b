/*
 * Fills a page-level tracking record in which NAME is pageName, channel and the tail of prop1, and
 * prop2, prop11 and prop12 hold constant strings.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート紹介（未ログイン時）
 */
public class FeatureIntroLoggedOut extends TrackLinkInfo {
    private static final int ID = 52109;
    private static final String NAME = "ふたりノート紹介（未ログイン時）";

    public FeatureIntroLoggedOut() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
