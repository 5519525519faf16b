/*
 * Fills the inherited TrackLinkInfo fields for link-tracking event 2452. The channel goes into
 * prop3 and the products string is formatted through TrackingHelper; the remaining fields are
 * fixed strings.
 */
package app.analytics.track;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class HallDetailButtonTrack extends TrackLinkInfo {
    private static final int ID = 2452;
    private static final String NAME = "01.結婚式場：式場詳細-シェアボタンタップ";

    public HallDetailButtonTrack(String ch, String products) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = ch;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.eVar57 = "D=c57";
        this.isTrackLink = true;
        this.linkName = NAME;
        // products is passed to getParametersSemicolon as a one-element array rather than being
        // stored as given.
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{products});
    }
}
