/*
 * Fills the tracking properties for a search results page, choosing the ring or esthe values by
 * category.
 */
package search;

import app.param.base.TrackLinkInfo;

public class SearchEvent extends TrackLinkInfo {
    private static final String PREFIX_J = "_J_";
    private static final String CHANNEL_FOR_RING = "ジュエリーFW検索結果一覧";
    private static final String PROP1_FOR_RING = "JFW検索結果一覧";

    private static final String PREFIX_E = "_E_";
    private static final String CHANNEL_FOR_ESTHE = "エステFW検索結果一覧";
    private static final String PROP1_FOR_ESTHE = "EFW検索結果一覧";

    public SearchEvent(String events, String prop16, String categoryId, String productCd) {
        super();
        StringBuilder appSetProp1 = new StringBuilder("zexy:android:");

        // Only category "05" selects the ring values; any other category gets the esthe values.
        // Example: category 05 and product P1 give prop3 "ring" and eVar10 "_J_P1". A null
        // categoryId throws NullPointerException here.
        if (categoryId.equals("05")) {
            id = 2687;
            channel = CHANNEL_FOR_RING;
            pageName = CHANNEL_FOR_RING;
            appSetProp1.append(PROP1_FOR_RING);
            prop3 = "ring";
            eVar10 = PREFIX_J + productCd;
        } else {
            id = 2688;
            channel = CHANNEL_FOR_ESTHE;
            pageName = CHANNEL_FOR_ESTHE;
            appSetProp1.append(PROP1_FOR_ESTHE);
            prop3 = "esthe";
            eVar10 = PREFIX_E + productCd;
        }
        prop1 = appSetProp1.toString();

        // Set after the category branch, so they are the same for both variants, with prop4
        // copying prop16.
        this.events = events;
        this.prop16 = prop16;

        this.prop4 = prop16;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
