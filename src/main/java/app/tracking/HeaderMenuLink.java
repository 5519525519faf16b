/*
 * Builds a fixed link-tracking record for the header menu button press, filling only id, prop1,
 * linkName and the track-link flag.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * ヘッダーメニューボタン押下
 */
public class HeaderMenuLink extends TrackLinkInfo {
    private static final int ID = 30114;
    private static final String NAME = "ヘッダーメニューボタン押下";
    public HeaderMenuLink() {
        id = ID;
        prop1 = "weddingapp:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
