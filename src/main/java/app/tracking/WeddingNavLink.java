/*
 * Builds a fixed link-tracking record for a tap on the navigation link in the wedding-venue feed,
 * with every field set from constants.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場フィード - なび導線タップ　id=30118
 */
public class WeddingNavLink extends TrackLinkInfo {
    private static final int ID = 30118;
    private static final String NAME = "結婚式場フィード - なび導線タップ";
    public WeddingNavLink() {
        id = ID;
        prop1 = "weddingapp:android:" + NAME;
        prop2 = "D=pageName";
        linkName = NAME;
        isTrackLink = true;
    }
}
