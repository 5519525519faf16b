/*
 * Sets up a link-tracking event: a fixed id, NAME as linkName and as the tail of prop1, and
 * constant strings in prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * プロフィール設定 - 確認押下
 */
public class ProfileSettingsConfirmLink extends TrackLinkInfo {
    private static final int ID = 52019;
    private static final String NAME = "プロフィール設定 - 確認押下";

    public ProfileSettingsConfirmLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
