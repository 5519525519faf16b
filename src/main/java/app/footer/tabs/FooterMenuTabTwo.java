/*
 * Sets the TrackLinkInfo fields for one footer-menu tab press: id 2773, linkName as the event
 * label, prop1 as that label after a fixed prefix, fixed prop11 and prop12 values, and isTrackLink
 * true.
 */
package app.footer.tabs;

import app.param.base.TrackLinkInfo;

public class FooterMenuTabTwo extends TrackLinkInfo {
    private static final int ID = 2773;
    private static final String NAME = "フッタメニュー-クリップタブ押下";

    public FooterMenuTabTwo() {
        this.id = 2773;
        this.prop1 = "zexy:android:フッタメニュー-クリップタブ押下";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = "フッタメニュー-クリップタブ押下";
    }
}
