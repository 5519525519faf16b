/*
 * Fills the page-view fields of the money simulator top from one channel and one name, so every
 * field uses the same title.
 */
package hm;

import app.param.base.TrackLinkInfo;

/**
 * Page view of the money simulator top.
 */
public class MoneyTopPage extends TrackLinkInfo {
    private static final String CHANNEL = "お金";
    private static final int ID = 12;
    private static final String NAME = CHANNEL + ":" + "お金シミュレーター";

    public MoneyTopPage() {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        // Prefixes the page name, giving "brideapp:android:お金:お金シミュレーター".
        prop1 = "brideapp:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
    }
}
