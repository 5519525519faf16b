/*
 * Builds a link-tap record for registering an article clip, with a fixed id and name. The
 * constructor flag only chooses which event string is sent.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class ClipArticleRegisterLink extends TrackLinkInfo {
    private static final int ID = 30133;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u8a18\u4e8b\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u8a18\u4e8b";

    public ClipArticleRegisterLink(boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = "wedding";
        // isFeature true gives "event20"; false gives "event31".
        this.events = isFeature ? "event20" : "event31";
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
