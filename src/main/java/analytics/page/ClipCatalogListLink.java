/*
 * Builds a page-view record for one screen from constants: id, page name, channel, and prop1
 * formed by prefixing the name with the app tag. No link-tracking flag is set.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class ClipCatalogListLink extends TrackLinkInfo {
    private static final int ID = 2301;
    public static final String NAME = "\u30af\u30ea\u30c3\u30d7\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipCatalogListLink() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
