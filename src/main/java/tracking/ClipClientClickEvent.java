/*
 * Sets the inherited track-link fields from a fixed id and name. Unlike the tag article events, it
 * fills prop2 rather than prop11 and prop12.
 */
package tracking;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - クリップ会場タップ
 */
public class ClipClientClickEvent extends TrackLinkInfo {
    private static final int ID = 2901;
    private static final String NAME = "ふたりノート - クリップ会場タップ";

    public ClipClientClickEvent() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
