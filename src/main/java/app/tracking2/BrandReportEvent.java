/*
 * Page-tracking payload built the same way as BrandListEvent, but with its own id and NAME.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class BrandReportEvent extends TrackLinkInfo {
    private static final String NAME = "02.ジュエリー:ブランドレポート詳細";
    private static final String CHANNEL ="02.ジュエリー:ブランドレポート";
    private static final int ID = 20002;

    public BrandReportEvent(String product, String area, String hybridState, String brand, String searchWord) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11 = "D=ch";
        prop12 = "D=pageName";

        eVar13 = area;
        prop15 = area;

        prop4 = product;
        prop16 = hybridState;

        prop52 = searchWord;

        // The brand argument is stored in products unchanged.
        products = brand;
    }
}
