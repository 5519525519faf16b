/*
 * Builds a page-view record for one screen entirely from constants: a fixed id, page name and
 * channel, with prop1 made by prefixing the name with the app tag. It sets no linkName and leaves
 * isTrackLink at its inherited value.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class ClipArticleListLink extends TrackLinkInfo {
    private static final int ID = 2300;
    public static final String NAME = "\u30af\u30ea\u30c3\u30d7\u8a18\u4e8b\u4e00\u89a7";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipArticleListLink() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
