/*
 * Sets up a link-tracking event: a fixed id, NAME as linkName and as the tail of prop1, and
 * constant strings in prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - 壁紙削除タップ
 */
public class WallpaperDeleteTap extends TrackLinkInfo {
    private static final int ID = 52014;
    private static final String NAME = "ふたりノート - 壁紙削除タップ";

    public WallpaperDeleteTap() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
