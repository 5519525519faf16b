/*
 * Builds the page record for the screen shown while the QR camera is running. Page name and
 * channel both hold that screen name, and no link flag is set.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

/**
 * QRコード
 */
public class QrCameraLaunchLink extends TrackLinkInfo {

    private static final String NAME = "QRカメラ起動中";
    private static final int ID = 2107;

    public QrCameraLaunchLink() {
        super();
        super.id = ID;
        super.pageName = NAME;
        super.channel = NAME;

        super.prop1 = "zexy:android:" + NAME;

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";
    }


}
