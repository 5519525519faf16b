/*
 * Page-tracking payload whose events come from TrackingHelper.getParametersComma with event20.
 * prop16, prop25 and products are copied straight from the arguments with no blank checks.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopDetailRegisterEvent extends TrackLinkInfo {
    private static final int ID = 150;
    private static final String NAME = "02.ジュエリー:店舗詳細 - クリップ登録";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public ShopDetailRegisterEvent(String product, String prop16, String prop25, String products) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        events = TrackingHelper.getParametersComma(new String[]{"event20"});

        // The this. prefix is required here because these parameters shadow the inherited fields
        // of the same name.
        this.prop4 = product;
        this.prop16 = prop16;
        this.prop25 = prop25;
        this.products = products;
    }
}
