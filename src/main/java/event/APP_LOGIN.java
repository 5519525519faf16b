package event;

import app.param.base.TrackLinkInfo;

/**
 * App link to the member login page (/entry/apLogin) opened.
 */
public class APP_LOGIN extends TrackLinkInfo {
    private static final int ID = 30400;
    private static final String NAME = "アプリリンク - ログイン";

    public APP_LOGIN() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
