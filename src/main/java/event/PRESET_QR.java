package event;

import app.param.base.TrackLinkInfo;

/**
 * App link from the preset-registration QR code (/entry/apPresetRegist/) opened.
 */
public class PRESET_QR extends TrackLinkInfo {
    private static final int ID = 30401;
    private static final String NAME = "アプリリンク - プリセット登録QR";

    public PRESET_QR() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
