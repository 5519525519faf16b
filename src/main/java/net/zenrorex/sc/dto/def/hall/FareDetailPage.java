/*
 * Builds the page-view record for the fair detail screen from fixed constants and six caller
 * strings. Unlike the link records in this package, it sets pageName and channel and attaches
 * events. It leaves isTrackLink and linkName untouched.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * フェア詳細画面
 */
public class FareDetailPage extends TrackLinkInfo {

    private static final int ID = 10019;
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    private static final String NAME = "01.結婚式場:フェア詳細";

    /**
     * コンストラクタ
     *
     * @param prop4        トラッキング用Prop4
     * @param eVar21       トラッキング用eVar21
     * @param productsId   トラッキング用Products
     * @param prop52       トラッキング用prop52
     * @param prop26       トラッキング用prop26
     * @param eVar85ProdId トラッキング用eVar85
     */
    public FareDetailPage(String prop4, String eVar21, String productsId, String prop52, String prop26, String eVar85ProdId) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + NAME;
        prop3 = "wedding";
        prop10 = "fair";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        eVar23 = "D=c23";
        eVar24 = "D=c24";
        // The events value comes from TrackingHelper.getParametersComma applied to the two tokens
        // prodView and event2.
        events = TrackingHelper.getParametersComma(new String[]{
                "prodView",
                "event2"});

        // The parameters share the inherited fields' names, so this. is needed to store them;
        // prop16 copies the same prop4 value.
        this.prop4 = prop4;
        prop16 = prop4;
        this.prop52 = prop52;
        this.eVar21 = eVar21;
        this.products = productsId;
        this.prop26 = prop26;
        this.eVar85 = eVar85ProdId;
    }
}
