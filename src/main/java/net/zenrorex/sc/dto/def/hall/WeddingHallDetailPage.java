/*
 * Builds the page-view record for the recommended-reviews view of hall detail. Its name is the
 * channel string plus a suffix. Like the fair detail record, it sets pageName, channel and events
 * rather than marking a link.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * 式場詳細画面
 */
public class WeddingHallDetailPage extends TrackLinkInfo {

    private static final int ID = 25;
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    /**
     * NAME depends on CHANNEL, so changing the channel text also changes pageName and prop1.
     */
    private static final String NAME = CHANNEL + " - おすすめクチコミ";

    /**
     * コンストラクタ
     *
     * @param prop4      トラッキング用Prop4
     * @param productsId トラッキング用Products
     */
    public WeddingHallDetailPage(String prop4, String productsId) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop10 = "kuchikomi";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        events = TrackingHelper.getParametersComma(new String[]{
                "prodView",
                "event2"});
        this.prop4 = prop4;
        // The same prop4 value fills both prop4 and prop16.
        prop16 = prop4;
        products = productsId;
    }
}
