/*
 * Fills a page-level tracking record: NAME is pageName, channel and the tail of prop1, and prop2,
 * prop11 and prop12 hold constant strings.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - ホーム
 */
public class FutariNoteHome extends TrackLinkInfo {
    private static final int ID = 52107;
    private static final String NAME = "ふたりノート - ホーム";

    public FutariNoteHome() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
