/*
 * Page transition tracking parameters with id 2700: the given page name fills pageName and channel
 * and follows the fixed prefix in prop1.
 */
package app.tracking.link;

import app.param.base.TrackLinkInfo;

public class PageTransitionLink extends TrackLinkInfo {
    private static final int ID = 2700;
    private static final String NAME = "花嫁CPページ遷移";

    public PageTransitionLink(String str) {
        this.id = ID;
        this.pageName = str;
        this.channel = str;
        this.prop1 = "brightday:android:" + str;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }

    /**
     * The tapped banner string goes into campaign, the only field this setter changes.
     */
    public void setTappedBannerVos(String str) {
        this.campaign = str;
    }
}
