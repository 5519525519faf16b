/*
 * Describes a link-tracking event for pressing close in the reservation-screen close dialog. It
 * sets no page name or channel.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallCloseButtonDialogDto extends TrackLinkInfo {

    private static final String NAME = "BF予約画面閉じるダイアログ - 閉じる押下";
    private static final int ID = 4759;

    public HallCloseButtonDialogDto() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }

}
