/*
 * Records a fixed tap event; like the time-change link it puts a literal in prop2 rather than
 * prop11 and prop12, and takes no arguments.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 見学/来店予約画面閉じるダイアログ - 閉じる押下
 */
public class ViewingReservationCloseLink extends TrackLinkInfo {
    private static final int ID = 30169;
    private static final String NAME = "見学/来店予約画面閉じるダイアログ - 閉じる押下";

    public ViewingReservationCloseLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }


}
