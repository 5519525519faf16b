/*
 * Fills the tracking fields with fixed values: one name serves both as the prefixed prop1 and as
 * the link name of this link event.
 */
package pages;

import app.param.base.TrackLinkInfo;

/**
 * オンボーディング - 結婚式イメージの質問で「まだ決めていない」を押下
 */
public class NotDecidedPage extends TrackLinkInfo {
    private static final int ID = 30374;
    private static final String NAME = "オンボーディング-結婚式イメージヒアリング未定押下";

    public NotDecidedPage() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
