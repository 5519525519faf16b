/*
 * Sets the TrackLinkInfo fields for one footer-menu tab press: id 2772, linkName as the event
 * label, prop1 as that label after a fixed prefix, fixed prop11 and prop12 values, and isTrackLink
 * true.
 */
package app.footer.tabs;

import app.param.base.TrackLinkInfo;

public class FooterMenuTabFive extends TrackLinkInfo {
    private static final int ID = 2772;
    private static final String NAME = "フッタメニュー-式場指輪検索タブ押下";

    public FooterMenuTabFive() {
        this.id = 2772;
        this.prop1 = "zexy:android:フッタメニュー-式場指輪検索タブ押下";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = "フッタメニュー-式場指輪検索タブ押下";
    }
}
