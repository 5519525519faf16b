/*
 * Builds a fixed link-tracking record for the header clip button press, setting the prop1, prop11,
 * prop12 and linkName fields from constants.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * ヘッダークリップボタン押下
 */
public class HeaderClickLink extends TrackLinkInfo {
    private static final int ID = 2104;
    private static final String NAME = "ヘッダークリップボタン押下";
    public HeaderClickLink() {
        id = ID;
        prop1 = "weddingapp:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
