/*
 * Sets the TrackLinkInfo fields for one footer-menu tab press: id 30116, linkName as the event
 * label, prop1 as that label after a fixed prefix, fixed prop11 and prop12 values, and isTrackLink
 * true.
 */
package app.footer.tabs;

import app.param.base.TrackLinkInfo;

public class FooterMenuTabOne extends TrackLinkInfo {
    private static final int ID = 30116;
    private static final String NAME = "フッタメニュー-記事タブ押下";

    public FooterMenuTabOne() {
        this.id = 30116;
        this.prop1 = "zexy:android:フッタメニュー-記事タブ押下";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = "フッタメニュー-記事タブ押下";
    }
}
