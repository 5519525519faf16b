/*
 * Link-tracking payload that sets id, prop1, prop3 and prop4, then marks itself as a tracked link
 * named NAME; it sets no page name or channel.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class ReservationCloseEvent extends TrackLinkInfo {
    private static final int ID = 30384;
    private static final String NAME = "ジュエリー予約完了画面 -「閉じる」押下";

    public ReservationCloseEvent(String product) {
        id = ID;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";

        prop4 = product;

        linkName = NAME;
        isTrackLink = true;
    }
}
