/*
 * Describes a link click, not a page view: id 30165, isTrackLink set, and one fixed label as
 * linkName and prop1 suffix.
 */
package app.analytics.pages;

import app.param.base.TrackLinkInfo;

public class RegionSelectedPage extends TrackLinkInfo {
    private static final int ID = 30165;
    private static final String NAME = "初回地域選択 - 挙式済み・予定なし";

    public RegionSelectedPage() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;

        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
