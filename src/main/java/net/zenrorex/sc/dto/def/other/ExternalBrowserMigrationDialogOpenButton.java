/*
 * Builds the tracking-link record for pressing "open" on the dialog shown before moving to an
 * external browser, filling inherited fields from this class's two constants.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * ダイアログ開く押下
 */
public class ExternalBrowserMigrationDialogOpenButton extends TrackLinkInfo {

    private static final int ID = 2077;
    private static final String NAME = "外部ブラウザ遷移前ダイアログ - 開く押下";

    public ExternalBrowserMigrationDialogOpenButton() {
        id = ID;
        prop1 = "brideapp:android:" + NAME;
        prop2 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
