/*
 * Builds a page-view record for one screen from constants: id, page name, channel, and prop1 made
 * by prefixing the name with the app tag.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class ClipFilterLink extends TrackLinkInfo {
    private static final int ID = 2302;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u7d5e\u308a\u8fbc\u307f";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipFilterLink() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
