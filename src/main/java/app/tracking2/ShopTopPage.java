/*
 * Fills a TrackLinkInfo for one fixed page. It sets the page id, name, channel, constant props and
 * prop10 of "base", and builds events from the prodView and event2 codes. The caller's prop4,
 * prop15, prop16 and products are stored as given, and eVar13 repeats prop15.
 */
package app.tracking2;

import android.text.TextUtils;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class ShopTopPage extends TrackLinkInfo {
    private static final String CHANNEL = "02.ジュエリー:個社詳細";
    private static final int ID = 119;
    private static final String NAME = "02.ジュエリー:ショップブランドTOP";

    public ShopTopPage(String prop4, String prop15, String prop16, String products, String prop52) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:02.ジュエリー:ショップブランドTOP";
        this.prop3 = "ring";
        this.prop10 = "base";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        this.prop15 = prop15;
        this.eVar13 = prop15;
        this.prop4 = prop4;
        this.prop16 = prop16;
        this.products = products;
        // prop52 is assigned only when non-empty; a null or empty argument leaves the field at its
        // initial value.
        if (!TextUtils.isEmpty(prop52)) {
            this.prop52 = prop52;
        }
    }
}
