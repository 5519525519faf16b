/*
 * Sets the TrackLinkInfo fields for one footer-menu tab press: id 30115, linkName as the event
 * label, prop1 as that label after a fixed prefix, fixed prop11 and prop12 values, and isTrackLink
 * true.
 */
package app.footer.tabs;

import app.param.base.TrackLinkInfo;

public class FooterMenuTabFour extends TrackLinkInfo {
    private static final int ID = 30115;
    private static final String NAME = "フッタメニュー-ホームタブ押下";

    public FooterMenuTabFour() {
        this.id = 30115;
        this.prop1 = "zexy:android:フッタメニュー-ホームタブ押下";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = "フッタメニュー-ホームタブ押下";
    }
}
