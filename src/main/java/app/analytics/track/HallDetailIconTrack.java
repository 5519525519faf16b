/*
 * Fills the inherited TrackLinkInfo fields for link-tracking event 2453. The channel, page name,
 * site and products come from the constructor, with products formatted through TrackingHelper; all
 * other fields are fixed.
 */
package app.analytics.track;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class HallDetailIconTrack extends TrackLinkInfo {
    private static final int ID = 2453;
    private static final String NAME = "01.結婚式場：式場詳細-シェアアイコンタップ";

    public HallDetailIconTrack(String ch, String pageName, String site, String products) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = ch;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop13 = pageName;
        this.eVar34 = "D=c34";
        this.eVar62 = "D=c62";
        this.eVar67 = site;
        this.isTrackLink = true;
        this.linkName = NAME;
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{products});
        // events is the fixed string "event29", the same value IconTapTrack sets.
        this.events = "event29";
    }
}
