/*
 * Sets the TrackLinkInfo fields for one footer-menu tab press: id 2771, linkName as the event
 * label, prop1 as that label after a fixed prefix, fixed prop11 and prop12 values, and isTrackLink
 * true.
 */
package app.footer.tabs;

import app.param.base.TrackLinkInfo;

public class FooterMenuTabThree extends TrackLinkInfo {
    private static final int ID = 2771;
    private static final String NAME = "フッタメニュー-ダンドリタブ押下";

    public FooterMenuTabThree() {
        this.id = 2771;
        this.prop1 = "zexy:android:フッタメニュー-ダンドリタブ押下";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = "フッタメニュー-ダンドリタブ押下";
    }
}
