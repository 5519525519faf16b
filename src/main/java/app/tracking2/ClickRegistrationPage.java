/*
 * Fills a TrackLinkInfo for one fixed page. The constructor sets the page id, name, channel and
 * the constant props, and builds events from the single event20 code via getParametersComma. It
 * then stores the caller's prop4, prop16, prop25 and products unchanged, with no null or empty
 * checks.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class ClickRegistrationPage extends TrackLinkInfo {
    private static final String CHANNEL = "02.ジュエリー:個社詳細";
    private static final int ID = 162;
    private static final String NAME = "02.ジュエリー:ショップブランドTOP - クリップ登録";

    public ClickRegistrationPage(String prop4, String prop16, String prop25, String products) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:02.ジュエリー:ショップブランドTOP - クリップ登録";
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // getParametersComma receives a one-element array here, so events holds just that one
        // code.
        this.events = TrackingHelper.getParametersComma(new String[]{"event20"});
        this.prop4 = prop4;
        this.prop16 = prop16;
        this.prop25 = prop25;
        this.products = products;
    }
}
