/*
 * Page-tracking payload that fills the shared TrackLinkInfo fields. It sets eVar13 and prop15 both
 * to area, prop4 to product, prop16 to hybridState and prop52 to searchWord, without adding any
 * events.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class BrandListEvent extends TrackLinkInfo {
    private static final String NAME = "02.ジュエリー:ブランドレポート一覧";
    private static final String CHANNEL ="02.ジュエリー:ブランドレポート";
    private static final int ID = 20001;

    public BrandListEvent(String product, String area, String hybridState, String searchWord) {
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
    }
}
