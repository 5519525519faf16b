/*
 * Sets up a link-tracking event with a fixed id, using NAME both as linkName and after the prefix
 * in prop1, plus constant prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - パートナー連携解除完了
 */
public class PairApproveCancelDoneLink extends TrackLinkInfo {
    private static final int ID = 52001;
    private static final String NAME = "ふたりノート - パートナー連携解除完了";

    public PairApproveCancelDoneLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
