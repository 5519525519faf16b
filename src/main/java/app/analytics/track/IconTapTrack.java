/*
 * Fills the inherited TrackLinkInfo fields for link-tracking event 2451, the widest of these
 * tracking classes. Page, social-sharing and user details come from the constructor, products is
 * formatted through TrackingHelper, and the rest are fixed strings.
 */
package app.analytics.track;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class IconTapTrack extends TrackLinkInfo {
    private static final int ID = 2451;
    private static final String NAME = "シェアアイコンタップ";

    public IconTapTrack(String ch, String pageName, String pageTitle, String snsPlatform, String snsLogin,
                        String userId, String site, String products) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
        this.prop3 = ch;
        this.prop13 = pageName;
        this.prop34 = pageTitle;
        // snsPlatform and snsLogin are each written twice, into prop60 and eVar64 and into prop61
        // and eVar65.
        this.prop60 = snsPlatform;
        this.prop61 = snsLogin;
        this.prop62 = userId;
        this.eVar34 = "D=c34";
        this.eVar62 = "D=c62";
        this.eVar64 = snsPlatform;
        this.eVar65 = snsLogin;
        this.eVar67 = site;
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{products});
        this.events = "event29";
    }
}
